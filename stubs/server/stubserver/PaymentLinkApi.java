// Stand-in for the app's backend: the payment links and payment names.
package stubserver;

final class PaymentLinkApi {
    static void register(StubServer server) {
    }
}

// Stand-in for the app's backend: the inquiries and message templates.
package stubserver;

final class InquiryApi {
    static void register(StubServer server) {
    }
}

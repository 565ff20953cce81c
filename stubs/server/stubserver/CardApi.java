// Stand-in for the app's backend: the card (all its data and colour), company, contact details and profiles.
package stubserver;

final class CardApi {
    static void register(StubServer server) {
    }
}

// Stand-in for the app's backend: the leads, remarks and notes.
package stubserver;

final class LeadApi {
    static void register(StubServer server) {
    }
}

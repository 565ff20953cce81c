// Stand-in for the app's backend: dashboard extras: the share message.
package stubserver;

final class DashApi {
    static void register(StubServer server) {
    }
}

// Stand-in for the app's backend: the wallet: history, claims.
package stubserver;

final class WalletApi {
    static void register(StubServer server) {
    }
}

// Stand-in for the app's backend: company admin: employees and licences.
package stubserver;

final class CompanyApi {
    static void register(StubServer server) {
    }
}

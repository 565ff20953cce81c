// Stand-in for the app's backend: registration extras, password recovery, subscription plans, card template and my plan.
package stubserver;

final class PlanApi {
    static void register(StubServer server) {
    }
}

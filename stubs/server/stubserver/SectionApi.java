// Stand-in for the app's backend: the card sections: education, experience, skills, testimonials, achievements, social links, gallery, videos, services.
package stubserver;

final class SectionApi {
    static void register(StubServer server) {
    }
}

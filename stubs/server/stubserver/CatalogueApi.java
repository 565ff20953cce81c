// Stand-in for the app's backend: the catalogue: categories, sub-categories, child categories and products.
package stubserver;

final class CatalogueApi {
    static void register(StubServer server) {
    }
}

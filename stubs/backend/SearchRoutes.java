package backend;

/** Routes of the area: search: hot words, users, channels (v2/search/index). */
class SearchRoutes {
    static void register(Backend b) {
    }
}

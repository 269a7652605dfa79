package backend;

/** Spokesperson ads: ad list, detail, ranks, works, watching, start/close. */
class AdRoutes {
    static void register(Backend b) {}
}

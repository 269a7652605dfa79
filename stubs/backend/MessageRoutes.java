package backend;

/** Messages: summary, system messages, message lists, asset exchange/history. */
class MessageRoutes {
    static void register(Backend b) {}
}

package backend;

/** Notes: home feed, note detail, praise/collect/read/share, comments, search, publish, upload signs and files. */
class NoteRoutes {
    static void register(Backend b) {}
}

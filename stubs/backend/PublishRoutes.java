package backend;

/** Routes of the area: publishing: upload signatures, uploads, v2/note/publish. */
class PublishRoutes {
    static void register(Backend b) {
    }
}

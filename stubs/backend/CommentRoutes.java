package backend;

/** Routes of the area: comments of notes and comment praise (v2/comment/*), reports (/v2/inform/add). */
class CommentRoutes {
    static void register(Backend b) {
    }
}

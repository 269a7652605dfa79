package backend;

/** Routes of the area: follow and fans lists, follow/unfollow, contacts (v2/user/follow, v2/user/fans, v2/follow/*). */
class FollowRoutes {
    static void register(Backend b) {
    }
}

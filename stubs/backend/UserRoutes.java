package backend;

/** Me tab, user profiles, follows and fans, my notes, settings, feedback, reports, invites. */
class UserRoutes {
    static void register(Backend b) {}
}

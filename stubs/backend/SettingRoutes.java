package backend;

/** Routes of the area: settings: logout, third-party binding, feedback, credit authorisation. */
class SettingRoutes {
    static void register(Backend b) {
    }
}

package backend;

/** Login area: mobile zones, SMS code, gateway/SMS/third-party login, invite code, logout. */
class AccountRoutes {
    static void register(Backend b) {}
}

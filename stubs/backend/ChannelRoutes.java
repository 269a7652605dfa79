package backend;

/** Channels: channel list, info, joined users, edit, channel notes, banners. */
class ChannelRoutes {
    static void register(Backend b) {}
}

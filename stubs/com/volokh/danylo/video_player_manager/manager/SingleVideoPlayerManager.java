// Stand-in for VideoPlayerManager's com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

/**
 * The app's rows run their own players and never start one through this manager, so there is
 * never a playback here to stop or reset, and the item never changes (the listener is kept only).
 */
public class SingleVideoPlayerManager implements VideoPlayerManager<MetaData> {
    private final PlayerItemChangeListener listener;

    public SingleVideoPlayerManager(PlayerItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void stopAnyPlayback() {
    }

    @Override
    public void resetMediaPlayer() {
    }
}

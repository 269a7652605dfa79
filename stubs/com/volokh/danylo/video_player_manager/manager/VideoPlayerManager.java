// Stand-in for VideoPlayerManager's com.volokh.danylo.video_player_manager.manager.VideoPlayerManager.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

/** Owns the one player of a list. */
public interface VideoPlayerManager<T extends MetaData> {
    void stopAnyPlayback();

    void resetMediaPlayer();
}

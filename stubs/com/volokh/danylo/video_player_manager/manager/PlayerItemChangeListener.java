// Stand-in for VideoPlayerManager's com.volokh.danylo.video_player_manager.manager.PlayerItemChangeListener.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

/** Told when the item whose video plays changes. */
public interface PlayerItemChangeListener {
    void onPlayerItemChanged(MetaData currentItemMetaData);
}

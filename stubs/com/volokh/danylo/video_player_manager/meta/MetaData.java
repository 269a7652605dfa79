// Stand-in for VideoPlayerManager's com.volokh.danylo.video_player_manager.meta.MetaData.
package com.volokh.danylo.video_player_manager.meta;

/** Whatever identifies the list item a video plays for. */
public interface MetaData {
}

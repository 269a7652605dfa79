// Stand-in for VideoPlayerManager's com.volokh.danylo.video_player_manager.ui.VideoPlayerView.
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The surface a video would be drawn on; this stand-in plays nothing. */
public class VideoPlayerView extends TextureView {
    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

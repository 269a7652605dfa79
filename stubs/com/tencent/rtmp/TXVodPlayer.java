// Stand-in for Tencent LiteAV's TXVodPlayer: renders nothing, reports play events (see PlayClock) to the VOD listener and to a live-style listener set with setPlayListener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final PlayClock clock;
    private ITXVodPlayListener vodListener;
    private ITXLivePlayListener playListener;
    private boolean autoPlay = true;
    private boolean mute;
    private int renderRotation;
    private int renderMode;
    private TXCloudVideoView view;
    private TXVodPlayConfig config;

    public TXVodPlayer(Context context) {
        clock = new PlayClock(new PlayClock.Sink() {
            @Override
            public void onEvent(int event, Bundle param) {
                ITXVodPlayListener v = vodListener;
                if (v != null) v.onPlayEvent(TXVodPlayer.this, event, param);
                ITXLivePlayListener l = playListener;
                if (l != null) l.onPlayEvent(event, param);
            }
        });
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.vodListener = listener;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    /** With autoPlay off the player only prepares (event 2013) and waits for resume(). */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        clock.setLoop(loop);
    }

    /**
     * Only stored: the stub plays no sound, so muting changes nothing.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Rotation and render mode are kept but never applied, as nothing is drawn.
     */
    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public int startPlay(String url) {
        return clock.start(url, autoPlay, true);
    }

    public void pause() {
        clock.pause();
    }

    public void resume() {
        clock.resume();
    }

    public void seek(int seconds) {
        clock.seek(seconds);
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }

    /**
     * clearLastFrame is ignored, as nothing is drawn.
     */
    public int stopPlay(boolean clearLastFrame) {
        clock.stop();
        return 0;
    }
}

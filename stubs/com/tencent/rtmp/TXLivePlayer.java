// Stand-in for Tencent LiteAV's TXLivePlayer: renders nothing, reports play events (see PlayClock: 2009, 2003, 2004 begin, 2005 progress, 2006 end) to its ITXLivePlayListener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final PlayClock clock;
    private ITXLivePlayListener playListener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;

    public TXLivePlayer(Context context) {
        clock = new PlayClock(new PlayClock.Sink() {
            @Override
            public void onEvent(int event, Bundle param) {
                ITXLivePlayListener l = playListener;
                if (l != null) l.onPlayEvent(event, param);
            }
        });
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Always answers true and only stores the flag, since nothing is decoded here.
     */
    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /** Returns 0, or -1 for an empty url; the type (6 = local file) is not needed here. */
    public int startPlay(String url, int playType) {
        return clock.start(url, true, false);
    }

    public void pause() {
        clock.pause();
    }

    public void resume() {
        clock.resume();
    }

    /**
     * clearLastFrame is ignored, as nothing is drawn.
     */
    public int stopPlay(boolean clearLastFrame) {
        clock.stop();
        return 0;
    }
}

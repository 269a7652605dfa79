// Helper of the Tencent LiteAV player stand-ins (not an SDK class): a media clock that plays nothing and reports the SDK's play events on the main thread.
package com.tencent.rtmp;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Events: 2013 prepared (VOD only), 2009 resolution (EVT_PARAM1 width, EVT_PARAM2 height), then on
 * play 2003 first frame and 2004 begin, 2005 progress every 500 ms (EVT_PLAY_PROGRESS and
 * EVT_PLAY_DURATION in whole seconds, EVT_PLAY_PROGRESS_MS, EVT_PLAY_DURATION_MS and
 * EVT_PLAYABLE_DURATION_MS in ms), 2006 end when the duration is reached (with loop on: back to 0
 * instead). The duration is the file's (MediaMetadataRetriever on a local path), else 10 s.
 * A source that is no video (a picture by its file type, or a local file without a video track)
 * gets only the SDK's play error -2301 (PLAY_ERR_NET_DISCONNECT), as a real player cannot open it.
 */
final class PlayClock {
    interface Sink {
        void onEvent(int event, Bundle param);
    }

    static final int TICK_MS = 500;
    static final int FALLBACK_DURATION_MS = 10000;
    static final int PLAY_ERR = -2301;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Sink sink;
    private boolean loop;
    private int gen;
    private boolean started, prepared, begun, running, wantPlay, ended;
    private int durationMs, width, height, posMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    PlayClock(Sink sink) {
        this.sink = sink;
    }

    void setLoop(boolean loop) {
        this.loop = loop;
    }

    int start(String url, boolean autoPlay, final boolean reportPrepared) {
        stop();
        if (url == null || url.trim().isEmpty()) {
            return -1;
        }
        if (!probe(url)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle err = new Bundle();
                    err.putString("EVT_MSG", "cannot play: not a video");
                    sink.onEvent(PLAY_ERR, err);
                }
            });
            return 0;
        }
        started = true;
        wantPlay = autoPlay;
        final int g = gen;
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (reportPrepared) {
                    sink.onEvent(2013, new Bundle());
                    if (g != gen) return;
                }
                Bundle size = new Bundle();
                size.putInt("EVT_PARAM1", width);
                size.putInt("EVT_PARAM2", height);
                sink.onEvent(2009, size);
                if (g != gen) return;
                if (wantPlay) play();
            }
        });
        return 0;
    }

    void resume() {
        if (!started) return;
        wantPlay = true;
        if (prepared) play();
    }

    void pause() {
        wantPlay = false;
        running = false;
        handler.removeCallbacks(tick);
    }

    void stop() {
        gen++;
        handler.removeCallbacksAndMessages(null);
        started = prepared = begun = running = wantPlay = ended = false;
        posMs = 0;
    }

    void seek(int seconds) {
        posMs = Math.max(0, Math.min(seconds * 1000, durationMs));
        if (posMs < durationMs) ended = false;
    }

    boolean isPlaying() {
        return started && wantPlay && !ended;
    }

    private void play() {
        if (running || ended) return;
        running = true;
        int g = gen;
        if (!begun) {
            begun = true;
            sink.onEvent(2003, new Bundle());
            if (g != gen || !running) return;
            sink.onEvent(2004, new Bundle());
            if (g != gen || !running) return;
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        if (!running) return;
        int g = gen;
        posMs = Math.min(posMs + TICK_MS, durationMs);
        Bundle b = new Bundle();
        b.putInt("EVT_PLAY_PROGRESS", posMs / 1000);
        b.putInt("EVT_PLAY_DURATION", durationMs / 1000);
        b.putInt("EVT_PLAY_PROGRESS_MS", posMs);
        b.putInt("EVT_PLAY_DURATION_MS", durationMs);
        b.putInt("EVT_PLAYABLE_DURATION_MS", durationMs);
        sink.onEvent(2005, b);
        if (g != gen || !running) return;
        if (posMs >= durationMs) {
            if (loop) {
                posMs = 0;
            } else {
                running = false;
                ended = true;
                sink.onEvent(2006, new Bundle());
                return;
            }
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** Reads the size and length of a local file; false when the source is no video. */
    private boolean probe(String url) {
        durationMs = FALLBACK_DURATION_MS;
        width = 720;
        height = 1280;
        String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        String name = Uri.parse(url).getPath();
        if (name != null && name.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) return false;
        if (path == null || !path.startsWith("/")) return true;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            if (!"yes".equals(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) return false;
            int d = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int w = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rot = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (d > 0) durationMs = d;
            if (w > 0 && h > 0) {
                boolean turned = rot == 90 || rot == 270;
                width = turned ? h : w;
                height = turned ? w : h;
            }
        } catch (Exception e) {
            return false; // unreadable: no video track found
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

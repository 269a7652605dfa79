package com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.time;

import android.support.v4.app.Fragment;

/**
 * Tab "time effects" of the editor's effect panel (EditEffectView). The LiteAV editor whose
 * effects it listed is not in the app, so the tab has no content.
 */
public class TCTimeFragment extends Fragment {
}

package com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.motion;

import android.support.v4.app.Fragment;

/**
 * Tab "motion effects" of the editor's effect panel (EditEffectView). The LiteAV editor whose
 * effects it listed is not in the app, so the tab has no content.
 */
public class TCMotionFragment extends Fragment {
}

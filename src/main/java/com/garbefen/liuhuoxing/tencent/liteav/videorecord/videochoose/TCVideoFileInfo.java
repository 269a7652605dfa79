package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videochoose;

/**
 * A video file picked for the joiner (videojoiner.ItemView.OnAddListener); nothing in the app
 * reads its members.
 */
public class TCVideoFileInfo {
}

package com.tencent.qcloud.xiaoshipin.videoeditor.bgm.utils;

/**
 * 背景音乐 (one entry of v2/music/get); status and progress are the local download state.
 */
public class TCBGMInfo {
    public String music_id;
    public String title;
    public String cover;
    public String url;
    public int status;
    public int progress;
}

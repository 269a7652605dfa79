/*
 * Declares two callback interfaces: one for adding a chosen video file item and one for deleting
 * an item by index.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner;

import com.garbefen.liuhuoxing.tencent.liteav.videorecord.videochoose.TCVideoFileInfo;

public class ItemView  {

    /**
     * 点击添加视频Item的回调
     */
    public interface OnAddListener {
         void onAdd(TCVideoFileInfo videoFileInfo);
    }

    /**
     * 删除视频Item的回调
     */
    public interface OnDeleteListener {
        void onDelete(int index);
    }
}

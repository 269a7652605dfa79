package com.tencent.qcloud.xiaoshipin.videoeditor.paster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of a sticker placed on the video (root of layout_paster_operation_tencent_view), made by
 * TCPasterOperationViewFactory.
 */
public class PasterOperationView extends FrameLayout {
    public PasterOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

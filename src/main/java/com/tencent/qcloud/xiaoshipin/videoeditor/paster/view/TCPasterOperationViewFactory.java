/*
 * Inflates the paster operation layout without a parent and casts its root view to
 * PasterOperationView.
 */
package com.tencent.qcloud.xiaoshipin.videoeditor.paster.view;

import android.content.Context;
import android.view.View;

import com.garbefen.liuhuoxing.R;

public class TCPasterOperationViewFactory  {
    public static PasterOperationView newOperationView(Context context) {
        return (PasterOperationView)View.inflate(context, R.layout.layout_paster_operation_tencent_view, null);
    }
}

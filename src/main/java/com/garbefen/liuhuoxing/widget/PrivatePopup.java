/*
 * Builds a full-width, focusable popup from popup_private with two action buttons and a cancel
 * button. Clicks on btn_public and btn_del go straight to the caller's listener, so that listener
 * decides whether to dismiss. Only btn_cancel is handled here, by dismissing. The popup is shown
 * by the caller with the usual PopupWindow show methods.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbefen.liuhuoxing.R;

public class PrivatePopup extends PopupWindow implements View.OnClickListener {

    private View mView;
    private Button btn_cancel;
    private TextView btn_public;
    private TextView btn_del;
    private Activity activity;

    /**
     * The listener is attached as given; a null one leaves both action buttons without a handler.
     */
    public PrivatePopup(Activity context, View.OnClickListener onClickListener) {
        super(context);
        this.activity = context;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_private, null);

        btn_public = (TextView) mView.findViewById(R.id.btn_public);
        btn_del = (TextView) mView.findViewById(R.id.btn_del);

        btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);

        btn_public.setOnClickListener(onClickListener);
        btn_del.setOnClickListener(onClickListener);
        // Cancel is wired to this class rather than to the caller, so it always just closes the
        // popup.
        btn_cancel.setOnClickListener(this);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.shareAnimation);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        this.setBackgroundDrawable(dw);
    }


    @Override
    public void onClick(View view) {
        // Only btn_cancel reaches this method, because the other buttons use the caller's
        // listener.
        switch (view.getId()) {
            case R.id.btn_cancel://取消
                dismiss();
                break;
            default:
                break;
        }
    }

}

/*
 * Builds a full-width, focusable popup from popup_repayment that shows an amount and an address.
 * The caller supplies both values and a listener for the confirm button. The cancel image button
 * is handled here and simply dismisses the popup. The caller shows the popup and closes it after
 * confirming.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbefen.liuhuoxing.R;

public class RepaymentPopup extends PopupWindow implements View.OnClickListener {

    private View mView;
    private ImageView btn_cancel;
    private TextView btn_confirm;
    private Activity activity;

    private TextView tv_money, tv_address;

    /**
     * The mmc string is shown as given with the unit appended, so "12.5" is displayed as
     * "12.5MMC"; a null mmc shows as "nullMMC" through string concatenation.
     */
    public RepaymentPopup(Activity context, String mmc, String address, View.OnClickListener onClickListener) {
        super(context);
        this.activity = context;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_repayment, null);

        tv_money = (TextView) mView.findViewById(R.id.tv_money);
        tv_address = (TextView) mView.findViewById(R.id.tv_address);

        tv_money.setText(mmc + "MMC");
        tv_address.setText(address);
        btn_confirm = (TextView) mView.findViewById(R.id.btn_confirm);

        btn_cancel = (ImageView) mView.findViewById(R.id.btn_cancel);

        // Confirm goes to the caller's listener, which must dismiss the popup itself if it should
        // close.
        btn_confirm.setOnClickListener(onClickListener);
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
        // Only btn_cancel reaches this method, because confirm uses the caller's listener.
        switch (view.getId()) {
            case R.id.btn_cancel://取消
                dismiss();
                break;
            default:
                break;
        }
    }

}

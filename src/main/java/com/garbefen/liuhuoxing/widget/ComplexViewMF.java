/*
 * Marquee item factory that turns each ad record into a rounded cover image with the ad's name
 * below it. The image is loaded from the record's face field, with a grey colour resource passed
 * as the fallback.
 */
package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.utils.GlidUtils;

public class ComplexViewMF extends MarqueeFactory<ConstraintLayout, ResAd> {

    private LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ConstraintLayout generateMarqueeItemView(ResAd data) {
        // A new view is inflated for every item with no parent, so nothing is reused between
        // items.
        ConstraintLayout mView = (ConstraintLayout) inflater.inflate(R.layout.item_ad_marquee, null);
        RoundImageView mImageveiw = (RoundImageView)mView.findViewById(R.id.iv_ad_cover);
        GlidUtils.setImage(mContext, mImageveiw, data.face, R.color.ucrop_color_grey);
        TextView textView = (TextView) mView.findViewById(R.id.tv_1);
        textView.setText(data.ad_name);
        return mView;
    }
}

/*
 * A tool bar of four text buttons (time effect, cut, word, paster), inflated by each of the three
 * constructors through init. Each click is forwarded, according to the view id, to the matching
 * callback of a single OnItemClickListener. The listener must be set with setOnItemClickListener
 * before any button is tapped, because onClick calls it directly.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garbefen.liuhuoxing.R;

public class TCToolsGarbefenView extends FrameLayout implements View.OnClickListener{

    private TextView mTimeEffectBtn;
    private TextView mCutBtn;
    private TextView mWordBtn;
    private TextView mPasterBtn;

    /**
     * Only one receiver is kept; each call to setOnItemClickListener replaces the one before.
     */
    private OnItemClickListener mListener;

    public TCToolsGarbefenView(@NonNull Context context) {
        super(context);
        init();
    }

    public TCToolsGarbefenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TCToolsGarbefenView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_tools_yimeiview, this);
        mTimeEffectBtn  = (TextView)findViewById(R.id.btn_time_effect);
        mCutBtn         = (TextView)findViewById(R.id.btn_cut);
        mWordBtn        = (TextView)findViewById(R.id.btn_word);
        mPasterBtn      = (TextView)findViewById(R.id.btn_paster);

        mTimeEffectBtn.setOnClickListener(this);
        mCutBtn.setOnClickListener(this);
        mWordBtn.setOnClickListener(this);
        mPasterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The ids come from layout_tools_yimeiview, and each id leads to exactly one callback; a
        // click from any other view falls through and nothing happens.
        switch (v.getId()) {
            case R.id.btn_time_effect:
                mListener.onClickTime();
                break;
            case R.id.btn_cut:
                mListener.onClickCutter();
                break;
            case R.id.btn_word:
                mListener.onClickBubbleWord();
                break;
            case R.id.btn_paster:
                mListener.onClickPaster();
                break;

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    /**
     * The host implements this interface to respond to the buttons, one callback for each.
     */
    public interface OnItemClickListener {

        void onClickTime();

        void onClickCutter();

        void onClickBubbleWord();

        void onClickPaster();
    }

}

/*
 * Custom FrameLayout that inflates its own layout and shows a horizontal picker with three tabs
 * for beauty, whitening and ruddiness. Tapping a tab recolors the tab labels, lazily creates a
 * BeautyFragment for that kind, swaps it into the container by hiding the previous one, and pushes
 * the panel's stored level into it. The panel holds the params-change listener and hands it to
 * each fragment at creation. So setBeautyParamsChangeListener must run before a tab is first
 * opened for that fragment to receive the listener directly. The host context must be a
 * FragmentActivity, because showFragment casts it.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.common.widget.TXHorizontalPickerView;

import java.util.ArrayList;

public class BeautySettingGarbefenPannel extends FrameLayout {
    private final String TAG = "BeautySettingPannel";
    TXHorizontalPickerView GradePicker;
    ArrayAdapter<String> mFirstGradleAdapter;

    public static final int ITEM_TYPE_BEAUTY = 1;

    /**
     * Codes passed as the type argument of onBeautyParamsChange. BeautyFragment uses 1, 2 and 10
     * with the same values.
     */
    public static final int BEAUTYPARAM_EXPOSURE = 0;
    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_FACE_LIFT = 3;
    public static final int BEAUTYPARAM_BIG_EYE = 4;
    public static final int BEAUTYPARAM_FILTER = 5;
    public static final int BEAUTYPARAM_FILTER_MIX_LEVEL = 6;
    public static final int BEAUTYPARAM_MOTION_TMPL = 7;
    public static final int BEAUTYPARAM_GREEN = 8;
    public static final int BEAUTYPARAM_BEAUTY_STYLE = 9;
    public static final int BEAUTYPARAM_RUDDY = 10;
    public static final int BEAUTYPARAM_NOSESCALE = 11;
    public static final int BEAUTYPARAM_CHINSLIME = 12;
    public static final int BEAUTYPARAM_FACEV = 13;
    public static final int BEAUTYPARAM_FACESHORT = 14;
    public static final int BEAUTYPARAM_SHARPEN = 15;
    public static final int BEAUTYPARAM_CAPTURE_MODE = 16;


    private Context mContext;
    private final int mBeautyBasicLevel = 2;
    private final int mWhiteBasicLevel = 5;
    private final int mRuddyBasicLevel = 2;
    /**
     * Levels pushed into each fragment when its tab opens. Only initValue sets them here, so every
     * opening passes 2, 5 or 2.
     */
    private int beautyLevel;
    private int whiteLevel;
    private int ruddyLevel;

    private ArrayList<String> mFirstGradleArrayString = new ArrayList<String>();
    /**
     * Tab labels in picker order; indices 0, 1 and 2 map to the three cases in
     * setSecondPickerType.
     */
    private String[] mFirstGradleString = new String[]{"美颜", "美白", "红润"};

    /**
     * Each fragment is created on the first visit to its tab and reused after that.
     * mCurrentFragment is the one shown, and it stays null until the first switch.
     */
    private Fragment mMeiYanFragment, mMeiBaiFragment, mHongrunFragment, mCurrentFragment;


    /**
     * Mutable bag of every beauty setting with its defaults. A receiver reads the field that
     * matches the type code sent with it.
     */
    public static class BeautyParams {
        public float mExposure = 0f;
        public int mBeautyLevel = 5;
        public int mWhiteLevel = 3;
        public int mRuddyLevel = 2;
        public int mBeautyStyle = 0;
        public int mFaceSlimLevel = 0;
        public int mBigEyeLevel = 0;
        public int mFaceVLevel = 0;
        public int mFaceShortLevel = 0;
        public int mChinSlimLevel = 0;
        public int mNoseScaleLevel = 0;
        public int mFilterMixLevel = 0;
        public int mSharpenLevel = 3;
        public String mMotionTmplPath;
        public String mGreenFile;
        public Bitmap mFilterBmp;
        public int mCaptureMode = 0;
    }


    public BeautySettingGarbefenPannel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View mView = LayoutInflater.from(context).inflate(R.layout.beauty_garbefen_pannel, this);// this:同时把view添加到this（BeautySettingPannel自定义view）中
        mContext = context;
        initView(mView);// 将mView传入进行初始化，mView的视图就会被填充
    }

    private void initValue() {
        beautyLevel = 2;
        whiteLevel = 5;
        ruddyLevel = 2;
    }

    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener mBeautyChangeListener) {
        this.mBeautyChangeListener = mBeautyChangeListener;
    }

    /**
     * Read directly from outside by BeautyFragment.onAttach through the activity's panel, and null
     * until set.
     */
    public IOnBeautyParamsChangeListener mBeautyChangeListener;

    public interface IOnBeautyParamsChangeListener {
        // 参数变化之后根据传入的type做相应的设置
        void onBeautyParamsChange(BeautyParams params, int type);
    }

    private void initView(View v) {
        GradePicker = (TXHorizontalPickerView) v.findViewById(R.id.GradePicker);
        initValue();
        setFirstPickerType(v);


    }

    private void setFirstPickerType(View view) {
        //一级grade选择
        mFirstGradleArrayString.clear();
        // Copies the label array into the list backing the adapter. Clearing first keeps repeated
        // calls from duplicating tabs.
        for (int i = 0; i < mFirstGradleString.length; i++) {
            mFirstGradleArrayString.add(mFirstGradleString[i]);
        }//构造Adapter
        // Resource id 0 is passed because getView inflates its own row layout.
        mFirstGradleAdapter = new ArrayAdapter<String>(mContext, 0, mFirstGradleArrayString) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String value = getItem(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(android.R.layout.simple_list_item_1, null);
                }
                TextView tv = (TextView) (convertView
                        .findViewById(android.R.id.text1));
                // Storing the position as the tag lets the shared click handler tell which tab was
                // hit.
                tv.setTag(position);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setText(value);
                tv.setPadding(60, 5, 60, 5);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int clicked = (int) v.getTag();
                        // Assumes the picker's first child holds one TextView per tab in adapter
                        // order. The clicked one turns yellow and the rest turn white.
                        ViewGroup viewGroup = (ViewGroup) GradePicker
                                .getChildAt(0);
                        for (int i = 0; i < mFirstGradleAdapter.getCount(); i++) {
                            View innerView = viewGroup.getChildAt(i);
                            if (innerView instanceof TextView) {
                                if (i == clicked) {
                                    ((TextView) innerView)
                                            .setTextColor(Color
                                                    .parseColor("#FED700"));
                                } else {
                                    ((TextView) innerView)
                                            .setTextColor(Color.WHITE);
                                }
                            }
                        }
                        setSecondPickerType(clicked);
                    }
                });
                return convertView;
            }
        };
        //Adapter绑定
        GradePicker.setAdapter(mFirstGradleAdapter);
        GradePicker.setClicked(0);
    }

    /**
     * 副选择列表问页面
     */
    private void setSecondPickerType(int clicked) {
        // Example: clicking tab 1 creates or reuses the whitening fragment, shows it, then calls
        // setValue(5). Other indices do nothing.
        switch (clicked) {
            case 0:
                onClickMeiyanFilter();
                ((BeautyFragment) mMeiYanFragment).setValue(beautyLevel);

                break;
            case 1:
                onClickMeiBaiFilter();
                ((BeautyFragment) mMeiBaiFragment).setValue(whiteLevel);

                break;
            case 2:
                onClickHongrunFilter();
                ((BeautyFragment) mHongrunFragment).setValue(ruddyLevel);

                break;
            default:
                break;
        }
    }






    /**
     * Creates the fragment of one kind on first use, with the listener current at that moment. A
     * listener set later does not reach a fragment already created.
     */
    public void onClickMeiyanFilter() {
        if (mMeiYanFragment == null) {
            mMeiYanFragment = BeautyFragment.getInstance(mBeautyChangeListener, BeautyFragment.TYPE_MEIYAN);
        }
        showFragment(mMeiYanFragment, "meiyan_fragment");
    }

    public void onClickMeiBaiFilter() {
        if (mMeiBaiFragment == null) {
            mMeiBaiFragment = BeautyFragment.getInstance(mBeautyChangeListener, BeautyFragment.TYPE_MEIBAI);
        }

        showFragment(mMeiBaiFragment, "meibai_fragment");
    }

    public void onClickHongrunFilter() {
        if (mHongrunFragment == null) {
            mHongrunFragment = BeautyFragment.getInstance(mBeautyChangeListener,
                    BeautyFragment.TYPE_HONGRUN);
        }
        showFragment(mHongrunFragment, "hongrun_fragment");
    }


    private void showFragment(Fragment fragment, String tag) {
        // Does nothing when the fragment is already showing, so repeated taps add no transactions.
        if (fragment != mCurrentFragment) {
            FragmentTransaction ft = ((FragmentActivity) mContext)
                    .getSupportFragmentManager().beginTransaction();
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            // The first visit adds the fragment to the container under its tag. Later visits only
            // unhide it, which keeps its state.
            if (!fragment.isAdded()) {
                ft.add(R.id.editer_fl_container, fragment, tag);
            } else {
                ft.show(fragment);
            }
            mCurrentFragment = fragment;
            // commit runs asynchronously, so the fragment's view may not exist yet when
            // setSecondPickerType calls setValue right after. setValue covers that by storing the
            // level.
            ft.commit();
        }
    }

}

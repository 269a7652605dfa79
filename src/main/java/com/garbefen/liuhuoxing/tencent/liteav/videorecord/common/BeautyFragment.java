/*
 * Fragment that shows a horizontal strip of eleven level icons for one beauty adjustment, chosen
 * by type, and reports a click as a level to a params-change listener. The parent panel creates it
 * through getInstance and later calls setValue to mark the current level. onViewCreated builds the
 * icon lists and the adapter, then applies any stored value. A click sets only the field matching
 * type in a fresh BeautyParams and passes the matching BEAUTYPARAM code, so levels run from 0 to
 * 10 by position.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbefen.liuhuoxing.R;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BeautyFragment extends Fragment implements BaseRecyclerAdapter.OnItemClickListener {

    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_RUDDY = 10;


    public static final int TYPE_MEIYAN = 0;//美颜
    public static final int TYPE_MEIBAI = 1;//美白
    public static final int TYPE_HONGRUN = 2;//红润


    /**
     * 999 marks that no level has been stored yet. setValue records its argument only while this
     * holds, so later calls keep the first value or a clicked one.
     */
    int value = 999;

    /**
     * Returns the listener set by getInstance or looked up in onAttach; it may be null.
     */
    public BeautySettingGarbefenPannel.IOnBeautyParamsChangeListener getmBeautyChangeListener() {
        return mBeautyChangeListener;
    }

    /**
     * The listener is set directly, not through arguments; type is also kept in the arguments.
     * A fragment re-created by the system starts with the listener unset, which is why onAttach
     * looks the listener up again from TCVideoRecordActivity.
     */
    public static BeautyFragment getInstance(BeautySettingGarbefenPannel.IOnBeautyParamsChangeListener mBeautyChangeListener, int type) {
        BeautyFragment fragment = new BeautyFragment();
        fragment.mBeautyChangeListener = mBeautyChangeListener;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private int type;

    private RecyclerView mRvBeauty;
    private BeautyAdapter mAdapter;
    private List<Integer> mList_sel;
    private List<Integer> mList_normat;
    private BeautySettingGarbefenPannel.IOnBeautyParamsChangeListener mBeautyChangeListener;


    public void setValue(int mValue) {
        // Only the first call stores mValue, but the adapter is refreshed on every call. If the
        // view is not built yet, onViewCreated applies value later.
        if (value == 999) value = mValue;
        if (mAdapter != null) mAdapter.setCurrentSelectedPos(value);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Restores type from the arguments, falling back to the current field.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        // Only this activity type is checked. In any other host the listener stays null, and
        // clicks only move the highlight.
        if (mBeautyChangeListener == null && context instanceof TCVideoRecordActivity) {
            TCVideoRecordActivity activity = (TCVideoRecordActivity) context;
            if (activity != null && activity.mBeautyPannelView != null) {
                this.mBeautyChangeListener = activity.mBeautyPannelView.mBeautyChangeListener;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_static_beauty, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Index 0 is the none icon and indices 1 to 10 are the levels. The normal list below must
        // keep the same order and length, because the adapter reads both by position.
        mList_sel = new ArrayList<>();
        mList_sel.add(R.mipmap.beauty_nosel_sel);
        mList_sel.add(R.mipmap.beauty_1_sel);
        mList_sel.add(R.mipmap.beauty_2_sel);
        mList_sel.add(R.mipmap.beauty_3_sel);
        mList_sel.add(R.mipmap.beauty_4_sel);
        mList_sel.add(R.mipmap.beauty_5_sel);
        mList_sel.add(R.mipmap.beauty_6_sel);
        mList_sel.add(R.mipmap.beauty_7_sel);
        mList_sel.add(R.mipmap.beauty_8_sel);
        mList_sel.add(R.mipmap.beauty_9_sel);
        mList_sel.add(R.mipmap.beauty_10_sel);


        mList_normat = new ArrayList<>();
        mList_normat.add(R.mipmap.beauty_nosel_normat);
        mList_normat.add(R.mipmap.beauty_1_normat);
        mList_normat.add(R.mipmap.beauty_2_normat);
        mList_normat.add(R.mipmap.beauty_3_normat);
        mList_normat.add(R.mipmap.beauty_4_normat);
        mList_normat.add(R.mipmap.beauty_5_normat);
        mList_normat.add(R.mipmap.beauty_6_normat);
        mList_normat.add(R.mipmap.beauty_7_normat);
        mList_normat.add(R.mipmap.beauty_8_normal);
        mList_normat.add(R.mipmap.beauty_9_normal);
        mList_normat.add(R.mipmap.beauty_10_normal);

        mRvBeauty = (RecyclerView) view.findViewById(R.id.beauty_rv_list);
        mRvBeauty.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mAdapter = new BeautyAdapter(mList_sel, mList_normat);
        mAdapter.setOnItemClickListener(this);
        mRvBeauty.setAdapter(mAdapter);

        // Applies a level that setValue stored before the view existed.
        if (value != 999) mAdapter.setCurrentSelectedPos(value);


    }


    @Override
    public void onItemClick(View view, int position) {
        // The highlight moves even without a listener, but value is updated only when one is
        // present.
        mAdapter.setCurrentSelectedPos(position);
        if (mBeautyChangeListener != null) {
            value = position;
            BeautySettingGarbefenPannel.BeautyParams beautyParam = new BeautySettingGarbefenPannel.BeautyParams();
            // Example: a click at position 4 in a TYPE_MEIBAI fragment sends mWhiteLevel 4 with
            // code 2. The other fields keep their BeautyParams defaults, so only the field named
            // by the code reflects the click. Unknown types send nothing.
            switch (type) {
                case TYPE_MEIYAN:
                    beautyParam.mBeautyLevel = position;
                    mBeautyChangeListener.onBeautyParamsChange(beautyParam, BEAUTYPARAM_BEAUTY);
                    break;
                case TYPE_MEIBAI:
                    beautyParam.mWhiteLevel = position;
                    mBeautyChangeListener.onBeautyParamsChange(beautyParam, BEAUTYPARAM_WHITE);
                    break;
                case TYPE_HONGRUN:
                    beautyParam.mRuddyLevel = position;
                    mBeautyChangeListener.onBeautyParamsChange(beautyParam, BEAUTYPARAM_RUDDY);
                    break;
                default:
                    break;
            }
        }
    }
}

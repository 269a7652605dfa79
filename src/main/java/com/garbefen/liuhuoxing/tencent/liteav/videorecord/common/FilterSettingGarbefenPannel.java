/*
 * Shows a horizontal strip of ten filter thumbnails with a strength slider, and reports choices to
 * a beauty-parameter listener. Tapping an item records its position, restores that item's slider
 * value from the adapter and sends a decoded filter bitmap tagged BEAUTYPARAM_FILTER. Moving the
 * slider saves the value for the current item and sends a mix level tagged
 * BEAUTYPARAM_FILTER_MIX_LEVEL. The slider is hidden while the first entry, which has no filter,
 * is selected, and events are dropped while no listener is set.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common.widget.BaseRecyclerAdapter;

import io.techery.progresshint.ProgressHintDelegate;
import io.techery.progresshint.addition.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class FilterSettingGarbefenPannel extends FrameLayout implements BaseRecyclerAdapter.OnItemClickListener {

    private Context mContext;
    private RecyclerView mRvlist;
    List<FilterParam> mList_sel;
    FilterAdapter mAdapter;
    SeekBar mSeekbar;
    public static final int BEAUTYPARAM_FILTER = 5;


    /**
     * 滤镜混合效果
     */
    public static final int BEAUTYPARAM_FILTER_MIX_LEVEL = 6;


    public FilterSettingGarbefenPannel(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this panel as root attaches the layout's views directly to it, so
        // initView can find the list and the slider inside it.
        View v = inflater.inflate(R.layout.filter_garbefen_pannel, this);
        mContext = context;
        initView(v);
    }

    public BeautySettingGarbefenPannel.IOnBeautyParamsChangeListener mBeautyChangeListener;

    //外部设置参数监听
    public void setBeautyParamsChangeListener(BeautySettingGarbefenPannel.IOnBeautyParamsChangeListener listener) {
        mBeautyChangeListener = listener;
    }

    private void initView(View v) {
        mRvlist = (RecyclerView) v.findViewById(R.id.filter_rv_list);
        mSeekbar = (SeekBar) v.findViewById(R.id.seekbar);

        // List order is the position contract: index n here must name the same filter as case n in
        // setFilter, for example index 3 is qingxin in both. Entry 0 is the no-filter choice and
        // gets 0 where every other entry gets 50.
        mList_sel = new ArrayList<FilterParam>();
        mList_sel.add(new FilterParam(R.mipmap.filter_zhengchang, R.string.none, 0));
        mList_sel.add(new FilterParam(R.mipmap.filter_meibai, R.string.meibai, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_lanman, R.string.langman, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_qingxin, R.string.qingxi, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_weimei, R.string.weimei, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_fennen, R.string.fennen, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_huaijiu, R.string.huaijiu, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_landiao, R.string.landiao, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_qingliang, R.string.qingliang, 50));
        mList_sel.add(new FilterParam(R.mipmap.filter_rixi, R.string.rixi, 50));
        mRvlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports whether the no-filter entry is selected; the slider is made
        // invisible rather than gone, so it keeps its space in the layout.
        mAdapter = new FilterAdapter(mList_sel, new FilterAdapter.OnSelectNone() {
            @Override
            public void selectNone(boolean isNone) {
                mSeekbar.setVisibility(isNone ? INVISIBLE : VISIBLE);
            }
        });
        mAdapter.setOnItemClickListener(this);
        mRvlist.setAdapter(mAdapter);

        // The hint callback also acts as the change handler: each time it is asked for label text,
        // it saves the value for the filter at currentPos and forwards it.
        mSeekbar.getHintDelegate().setHintAdapter(new ProgressHintDelegate.SeekBarHintAdapter() {
            @Override
            public String getHint(android.widget.SeekBar seekBar, int progress) {
                if (mAdapter != null) {
                    mAdapter.setCurrentSelectedFilter(currentPos, progress);
                }
                if (mBeautyChangeListener != null) {
                    BeautySettingGarbefenPannel.BeautyParams params = new BeautySettingGarbefenPannel.BeautyParams();
                    // Integer division turns the percent into a coarser level: 50 gives 5, and 57
                    // also gives 5 because the remainder is dropped.
                    params.mFilterMixLevel = progress / 10;
                    mBeautyChangeListener.onBeautyParamsChange(params, BEAUTYPARAM_FILTER_MIX_LEVEL);
                }
                return String.valueOf(progress) + "%";
            }
        });
        // Hidden at start because currentPos begins at 0, the no-filter entry.
        mSeekbar.setVisibility(INVISIBLE);
    }

    /**
     * Last tapped position, read by the slider callback; it stays 0 until the first tap.
     */
    private int currentPos;

    @Override
    public void onItemClick(View view, int position) {
        // Stored before setProgress, so any hint callback during the slider restore saves into the
        // new filter's slot and not the previous one.
        currentPos = position;
        if (mAdapter != null) {
            mAdapter.setCurrentSelectedFilter(position);
            mSeekbar.setProgress(mAdapter.getCurrentProgress(position));
            setFilter(position);
        }
    }

    /**
     * Notifies the listener whatever the position, so each tap replaces the earlier filter image,
     * including a tap on the no-filter entry.
     */
    private void setFilter(int position) {
        Bitmap bmp = null;
        switch (position) {
            case 0:
                // A null bitmap clears the filter. Positions above 9 also send null.
                bmp = null;
                break;
            case 1:
                bmp = decodeResource(getResources(), R.drawable.filter_meibai);
                break;
            case 2:
                bmp = decodeResource(getResources(), R.drawable.filter_langman);
                break;
            case 3:
                bmp = decodeResource(getResources(), R.drawable.filter_qingxin);
                break;
            case 4:
                bmp = decodeResource(getResources(), R.drawable.filter_weimei);
                break;
            case 5:
                bmp = decodeResource(getResources(), R.drawable.filter_fennen);
                break;
            case 6:
                bmp = decodeResource(getResources(), R.drawable.filter_huaijiu);
                break;
            case 7:
                bmp = decodeResource(getResources(), R.drawable.filter_landiao);
                break;
            case 8:
                bmp = decodeResource(getResources(), R.drawable.filter_qingliang);
                break;
            case 9:
                bmp = decodeResource(getResources(), R.drawable.filter_rixi);
                break;
            default:
                break;
        }
        if (mBeautyChangeListener != null) {
            BeautySettingGarbefenPannel.BeautyParams params = new BeautySettingGarbefenPannel.BeautyParams();
            params.mFilterBmp = bmp;
            mBeautyChangeListener.onBeautyParamsChange(params, BEAUTYPARAM_FILTER);
        }
    }


    /**
     * Decodes at the resource's own density. Setting inTargetDensity to the density filled in by
     * openRawResource makes the target match the source, so BitmapFactory does not rescale and the
     * bitmap keeps the file's pixel size.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    /**
     * Follows the panel's visibility, except that the slider stays invisible while position 0 is
     * selected, even when the panel itself is shown.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mAdapter.getmCurrentSelectedPos() == 0) {
            mSeekbar.setVisibility(INVISIBLE);
        } else {
            mSeekbar.setVisibility(visibility);
        }
    }

}

/*
 * Shows a channel's notes in a grid of imageSpanCount columns and loads them page by page through
 * ChannelDetailPresenter. The "from" and "channelId" values set by newInstance are read in
 * initView before onRefresh runs, so any request that refresh starts carries them. Results go to
 * setData, and an empty list is announced on RxBus. Tapping a note opens DetailNoteActivity with
 * the whole list, and the note it hands back replaces the tapped row; selectPosition carries that
 * row from onItemClick to onActivityResult.
 */
package com.garbefen.liuhuoxing.ui.channel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.baserx.RxBus;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.adapter.ChannelDetailAdapter;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelDetailContract;
import com.garbefen.liuhuoxing.ui.channel.model.ChannelDetailModel;
import com.garbefen.liuhuoxing.ui.channel.presenter.ChannelDetailPresenter;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetailFragment extends BaseRecyclerViewFragment<ChannelDetailPresenter, ChannelDetailModel, ResNoteDetail> implements ChannelDetailContract.View  {
    public String fromParam;

    String channelId;
    // 图片3列
    int imageSpanCount = 3;
    /**
     * Row of the last tapped note. onActivityResult writes the returned note into this slot, so it
     * must still point at that row when the detail screen closes.
     */
    private int selectPosition;
    /**
     * Request code passed to startActivityForResult in onItemClick. onActivityResult handles only
     * results that carry this code.
     */
    private int REQUESTCODE_ARTICLE = 0x16;


    /**
     * param1 is stored under "from" and param2 under "channelId", the keys initView reads back.
     */
    public static ChannelDetailFragment newInstance(String param1, String param2) {
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        Bundle args = new Bundle();
        args.putString("from", param1);
        args.putString("channelId", param2);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // fromParam is sent as from and channelId as op, along with the base fragment's pageStart
        // and pageNum.
        mPresenter.requestSearchRecommend(fromParam, channelId, pageStart, pageNum);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments both fields stay null, and the refresh below still runs with them.
        if (getArguments() != null) {
            fromParam = getArguments().getString("from");
            channelId = getArguments().getString("channelId");
        }
        // The decoration uses the same span count as the GridLayoutManager, with a 1.5 dp gap
        // converted to pixels, so the two must change together.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(imageSpanCount,
                ScreenUtils.dip2px(getContext(), 1.5f), false));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        onRefresh();
    }

    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {
        return new GridLayoutManager(getActivity(), imageSpanCount);

    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new ChannelDetailAdapter(getContext(), null);
    }

    @Override
    public void responChannelInfo(ResChannelInfo bean) {

    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        setData(datas);
        // Once setData leaves the adapter with no data, "list_not_data" is posted with an empty
        // Object payload for listeners elsewhere.
        if (this.mAdapter.ismNoData()) {
            RxBus.getInstance().post("list_not_data", new Object());
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if (bean != null) {
            selectPosition = position;
            Bundle bundle = new Bundle();
            // The adapter's whole bean list goes along with the tapped index in "current", so the
            // detail screen receives every loaded note. The cast requires those beans to be
            // Parcelable.
            bundle.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) ((BaseRecyclerAdapter) mAdapter).getmBeans());
            bundle.putString("from", fromParam);
            bundle.putString("op", bean.category_id);
            bundle.putInt("current", position);
            startActivityForResult(DetailNoteActivity.class, bundle, REQUESTCODE_ARTICLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The note returned under "data" replaces the entry at selectPosition, and only that row
        // is redrawn. A null intent or a missing note leaves the list unchanged.
        if (requestCode == REQUESTCODE_ARTICLE && data != null) {
            ResNoteDetail bean = data.getExtras().getParcelable("data");
            if (mAdapter != null && bean != null) {
                mAdapter.getmBeans().set(selectPosition, bean);
                mAdapter.notifyItemChanged(selectPosition);
            }
        }
    }
}

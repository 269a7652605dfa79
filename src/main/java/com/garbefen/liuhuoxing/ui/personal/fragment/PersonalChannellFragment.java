/*
 * Lists one user's channels in a paged grid with spacing, for the user given by the uid argument.
 * initView reads uid, adds the grid spacing, wires the adapter's create button to the channel
 * creation screen, and loads the first page. onRefreshRequst asks the presenter for that user's
 * channel page, and the answer goes to setData. A RESULT_OK return from channel creation reloads
 * the list, and tapping a channel opens its detail screen with no login check.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelCreateActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.personal.adapter.PersonalChannelAdapter;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalChannelContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalChannelModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalChannelPresenter;

import java.util.List;

/**
 *  个人首页频道
 *
 */
public class PersonalChannellFragment extends BaseRecyclerViewFragment<PersonalChannelPresenter,PersonalChannelModel,ResChannelInfo>
            implements PersonalChannelContract.View {

    private String uid;
    /**
     * Request code for the channel creation screen; onActivityResult compares against it.
     */
    private int reqcode_createchannel = 234;

    public static PersonalChannellFragment newInstance(String uid) {
        PersonalChannellFragment fragment = new PersonalChannellFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only delegates to the base refresh.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
    }
    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    /**
     * Column count for the item spacing decoration.
     */
    int imageSpanCount = 3;
    @Override
    protected void initView() {
        if (getArguments()!=null){
            uid = getArguments().getString("uid");
        }

        // uid is read above so it is set before the base setup and before the first request.
        super.initView();
        // Three columns with a 1.5dp gap converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(imageSpanCount, ScreenUtils.dip2px(getContext(),1.5f), false));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        ((PersonalChannelAdapter) mAdapter).setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result, so a successful creation comes back through
                // onActivityResult.
                startActivityForResult(ChannelCreateActivity.class,reqcode_createchannel);
            }
        });
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return under the creation code reloads; other results leave the list as
        // it is.
        if (requestCode==reqcode_createchannel&&resultCode== Activity.RESULT_OK){
            onRefresh();
        }
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // uid and the base class's paging values select which user's channels and which page are
        // loaded.
        mPresenter.requestChannelUser(uid, pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new PersonalChannelAdapter(getContext(),uid);
    }

    @Override
    public void responChannelUser(List<ResChannelInfo> datas) {
        setData(datas);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResChannelInfo bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // The detail screen gets only the channel id.
        if (bean!=null){
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.id);
            startActivity(ChannelDetailActivity.class,bundle);
        }
    }

}

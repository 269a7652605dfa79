/*
 * Lists users who match the search activity's current keyword in a paged, refreshable list, and
 * handles follow taps and opening user profiles. The keyword object is taken from the hosting
 * SearchActivity in onAttach, and a refresh with an empty keyword sends no request. Follow and
 * unfollow taps go to the presenter. On either response the last tapped user's follow flag is
 * flipped and only that row is redrawn. clearList resets paging and empties the adapter.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.KeyWords;
import com.garbefen.liuhuoxing.ui.channel.bean.ReqConKey;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.adapter.UserAdapter;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchUserContract;
import com.garbefen.liuhuoxing.ui.explore.model.SearchUserModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchUserPresenter;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.UserUtils;

import java.util.List;

public class UserSearchFragment extends BaseRecyclerViewFragment
        <SearchUserPresenter, SearchUserModel, ResNoteDetail> implements SearchUserContract.View, View.OnClickListener {
    /**
     * After onAttach this is the activity's own KeyWords object, so any change the activity makes
     * to its value is used by the next refresh.
     */
    private KeyWords keywords = new KeyWords();


    public static UserSearchFragment newInstance() {
        UserSearchFragment fragment = new UserSearchFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        onRefresh();
        setBackgroundColr(R.color.c_1c1e1f);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity; any other host makes this cast throw
        // ClassCastException.
        SearchActivity activity = (SearchActivity)context;
        keywords = activity.keyWords;
    }
    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        if(StrUtil.isNotEmpty(keywords.value)){
            // Searches the "user" category using pageStart and pageNum, the paging fields the base
            // class keeps.
            mPresenter.requestSearchIndex("user",new ReqConKey(keywords.value), pageStart,  pageNum);
        }
    }

    @Override
    protected boolean refreshEnable() {
        return true;
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void responSearchIndex(List datas) {
        hideLoading();
        setData(datas);

    }
    /**
     * The last tapped user.
     */
    ResNoteDetail info;
    /**
     * The user whose follow button was tapped last. Follow responses toggle this one.
     */
    ResNoteDetail followInfo;
    /**
     * Flips the stored follow state locally instead of reloading the list, and redraws only the
     * row at the position the item carries.
     */
    private void changeView(){
        if(followInfo != null ){
            followInfo.reverseFollowed();
            mAdapter.notifyItemChanged(followInfo.getPosition());
        }
    }

    @Override
    public void responAddFollow() {
        changeView();
    }

    @Override
    public void responCancelFollow() {
        changeView();
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new UserAdapter(getContext(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_follow:
                // Following requires a login, so guests are sent to the login screen. The user
                // item is read from the button's tag, and a null tag ignores the tap.
                if(UserUtils.isLogin()) {
                    info = (ResNoteDetail) v.getTag();
                    if (info != null) {
                        followInfo = info;
                        if (info.isFollowed()) {
                            mPresenter.requestCancelFollow(info.uid);
                        } else {
                            mPresenter.requestAddFollow(info.uid);
                        }
                    }
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_1:
                info = (ResNoteDetail) v.getTag();
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", info.uid);
                    startActivity(PersonalHomeActivity.class, bundle);
                }
                break;

        }
    }

    public void clearList(){
        // Returns paging to the first page and allows loading more again, then empties the list
        // shown on screen.
        pageStart = 0;
        hasNextPage = true;
        if(mAdapter != null && mAdapter.getmBeans() != null){
            mAdapter.getmBeans().clear();
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if(bean != null){
            info = bean;
            Bundle bundle = new Bundle();
            bundle.putString("uid", bean.uid);
            startActivity(PersonalHomeActivity.class, bundle);
        }
    }
}

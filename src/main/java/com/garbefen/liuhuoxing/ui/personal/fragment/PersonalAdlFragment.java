/*
 * Lists one user's published works, paged, for the user given by the uid argument. initView reads
 * uid first, wires the adapter's create button to the ad creation screen, and loads the first
 * page. Tapping a work opens its detail screen for a result. When that screen returns RESULT_OK
 * under request code 222, the list reloads and, if the host activity is the personal home screen,
 * the user's info is requested again.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailAdActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.activity.AdActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.adapter.PersonalAdAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalAdContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalAdModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalAdPresenter;
import com.garbefen.liuhuoxing.utils.UserUtils;

import java.util.List;

/**
 *  个人首页 发布的作品
 *
 */
public class PersonalAdlFragment extends BaseRecyclerViewFragment<PersonalAdPresenter,PersonalAdModel,ResSpokesperson>
            implements PersonalAdContract.View {

    private String uid;

    public static PersonalAdlFragment newInstance(String uid) {
        PersonalAdlFragment fragment = new PersonalAdlFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {

        // uid is set before the base setup runs and before the first request uses it.
        if (getArguments()!=null){
            uid= getArguments().getString("uid");
        }

        super.initView();
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        ((PersonalAdAdapter) mAdapter).setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The creation screen is started without a result, so returning from it does not
                // run the reload in onActivityResult.
                startActivity(AdActivity.class);

            }
        });
        onRefresh();
    }

    /**
     * This request code ties the detail screen's result back to onActivityResult.
     */
    public static final int reqCodePersionlAdFragment = 222;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match; a canceled detail screen leaves the list and
        // user info untouched.
        if (requestCode==reqCodePersionlAdFragment&&resultCode== Activity.RESULT_OK){
            onRefresh();
            //刷新用户信息
            if (getActivity() instanceof PersonalHomeActivity) {
                ((PersonalHomeActivity) getActivity()).requestUserInfo();
            }
        }
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // uid, pageStart and pageNum select which user's works and which page the presenter loads.
        mPresenter.requestSpokespersonMyWorks(uid, pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new PersonalAdAdapter(getContext(),uid);
    }

    @Override
    public void responSpokespersonMyWorks(List<ResSpokesperson> datas) {
        setData(datas);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResSpokesperson bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // Logged-out users go to login; logged-in users open the work's detail.
        if (UserUtils.isLogin()){
            if (bean!=null){
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.id);
                bundle.putString("masterUid", UserUtils.getUid());
                bundle.putString("from", "personal_list");
                // The detail screen gets the work id, the current user's id as masterUid, and the
                // "personal_list" tag. It is opened for a result so changes made there can refresh
                // this list.
                startActivityForResult(DetailAdActivity.class,bundle,reqCodePersionlAdFragment);
            }
        }else {
            startActivity(LoginActivity.class);
        }

    }

}

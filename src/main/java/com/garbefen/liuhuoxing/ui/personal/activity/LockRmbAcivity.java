/*
 * Lists lock records page by page and shows the locked amount passed in by the caller. initView
 * reads a ResWallet from the intent extra "data", shows its locked_rmb and triggers a refresh.
 * Each refresh request asks the presenter for a page of lock history, which returns through
 * responseLockHistory. When the adapter ends up holding no records, the list, the repayment button
 * and the divider are hidden. The repayment button opens WebBlockchainActivity with accessType 2.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebBlockchainActivity;
import com.garbefen.liuhuoxing.ui.personal.adapter.LockRmbAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWallet;
import com.garbefen.liuhuoxing.ui.personal.contract.LockRmbContract;
import com.garbefen.liuhuoxing.ui.personal.model.LockRmbModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.LockRmbPresenter;

import java.util.List;

/**
 * 锁定记录
 */
public class LockRmbAcivity extends BaseRecyclerViewActivity<LockRmbPresenter, LockRmbModel,
        ResMyBill> implements LockRmbContract.View, View.OnClickListener {

    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.line)
    View view_line;
    @BindView(R.id.btn_repayment)
    TextView btn_repayment;
    ResWallet data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    /**
     * Light grey status bar. The light-status-bar flag switches the status bar icons to dark so
     * they stay visible on it.
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color
                .c_F3F3F3));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void initView() {
        super.initView();
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.suoding));
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_141414));
        // The extra may be absent; then the amount text keeps the value from the layout.
        data = getIntent().getParcelableExtra("data");
        if(data != null){
            tv_2.setText(data.locked_rmb);
        }
        onRefresh();
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // "0" is passed unchanged as the first argument. Page position and size come from the base
        // paging fields.
        mPresenter.requestLockHistory("0", pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new LockRmbAdapter(this);
    }

    @Override
    @OnClick({R.id.btn_repayment})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_repayment:
                Bundle bundle = new Bundle();
                bundle.putInt("accessType", 2);
                startActivity(WebBlockchainActivity.class, bundle);
                break;
        }
    }

    @Override
    public void responseLockHistory(List<ResMyBill> myMMCs) {
        setData(myMMCs);
        // The check looks at what the adapter holds after setData, not at the incoming page. Null
        // or size 0 hides the list, the button and the divider. INVISIBLE keeps their space in the
        // layout.
        if(mAdapter != null){
            List<ResMyBill> datas = mAdapter.getmBeans();
            if(datas == null || (datas != null && datas.size() <= 0)){
                mRecyclerView.setVisibility(View.INVISIBLE);
                btn_repayment.setVisibility(View.INVISIBLE);
                view_line.setVisibility(View.INVISIBLE);
            }
        }
    }

}

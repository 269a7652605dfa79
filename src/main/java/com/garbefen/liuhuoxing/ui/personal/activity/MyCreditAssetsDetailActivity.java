/*
 * Paged list of credit bills, headed by the amount waiting for repayment. initView asks once for
 * the ResMyMMC summary and then starts a refresh. Each refresh request fetches a page of bills, so
 * later refreshes reload the list but not the summary. Results come back through responseMyBill
 * and responMyMMC.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.adapter.MyCreditAssetsDetailAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.contract.MyCreditAssetsContract;
import com.garbefen.liuhuoxing.ui.personal.model.MyCreditAssetsModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.MyCreditAssetsPresenter;

import java.util.List;

/**
 * 信用资产明细
 */
public class MyCreditAssetsDetailActivity extends BaseRecyclerViewActivity<MyCreditAssetsPresenter,
        MyCreditAssetsModel, ResMyBill> implements MyCreditAssetsContract.View {

    @BindView(R.id.tv_2)
    TextView mTv2;

    View headView;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycreditassets_detail;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(getString(R.string.xyzd));
        // Requested before onRefresh and only here, so the header value is loaded once per
        // initView.
        mPresenter.requestMyMMC();
        onRefresh();
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        mPresenter.requestMyBill(pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new MyCreditAssetsDetailAdapter(this);
    }

    @Override
    public void responseMyBill(List<ResMyBill> myMMCs) {
        setData(myMMCs);
    }

    @Override
    public void responMyMMC(ResMyMMC myMMC) {
        // Appending "" selects the CharSequence overload. An int alone would select setText(int),
        // which treats it as a string resource id.
        mTv2.setText(myMMC.wait_mmc + "");
    }

}

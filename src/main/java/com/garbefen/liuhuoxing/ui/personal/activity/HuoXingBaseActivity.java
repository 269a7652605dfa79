/*
 * Paged ranking list with a header. initView inflates the header, fills its description and
 * attaches it to the list adapter, then starts a refresh. Each refresh request asks the presenter
 * for two things, the totals shown in the header and a page of the "mb" ranking. The presenter
 * answers through responMmcnums and responseSearchRank. The header text views are plain fields
 * rather than bound ones because they are found in the inflated header, not in the activity
 * layout.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.adapter.HuoxingBaseAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMmcNum;
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;
import com.garbefen.liuhuoxing.ui.personal.contract.HuoxingBaseContract;
import com.garbefen.liuhuoxing.ui.personal.model.HuoxingBaseModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.HuoxingBasePresenter;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

import java.util.List;

public class HuoXingBaseActivity extends BaseRecyclerViewActivity<HuoxingBasePresenter,
        HuoxingBaseModel, ResRanking> implements HuoxingBaseContract.View, View.OnClickListener {
    /**
     * Set in initView from the header view and null before that, so responMmcnums must not arrive
     * before initView has run.
     */
    TextView mTvDesc;
    TextView mTv2;
    TextView mTv3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huoxing_base;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        super.initView();
        setHeadTopVisible(View.GONE);
        // Inflated with no parent so it can be handed to the adapter as a list header instead of
        // being placed in a container.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.huoxing_header, null);
        mTvDesc = headView.findViewById(R.id.tv_desc);
        mTv2 = headView.findViewById(R.id.tv_2);
        mTv3 = headView.findViewById(R.id.tv_3);
        String html = "<font color=#A8A6A3>遛火星是全球<font/><font color=#FED700>区块链社交<font/><font color=#A8A6A3>应用的领先品牌,秉持" +
                "“让用户一切合理行为产生应有价值”的理念,打造去中心化的社交娱乐价值平台, 人人参与, " +
                "人人决策,人人网红,人人受益。共建生态,共享价值！<font/>";
        mTvDesc.setText(ViewCompatibleUtils.setHtml(html));
        mAdapter.setHeaderView(headView);

        onRefresh();
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        mPresenter.requestMmcnums();
        // pageStart and pageNum are the base class's paging state, which is used because
        // supportMulPage returns true.
        mPresenter.requestSearchRank("mb", pageStart, pageNum);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter<ResRanking> getListAdapter() {
        return new HuoxingBaseAdapter(this);
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void responMmcnums(ResMmcNum data) {

        // Both header numbers come from the same response, so they always update together.
        mTv2.setText(data.total);
        mTv3.setText(data.today);
    }

    @Override
    public void responseSearchRank(List<ResRanking> myMMCs) {
        // The ranking page goes to the base class's list handling; the header is not touched here.
        setData(myMMCs);
    }


}

/*
 * A report screen that lists seven fixed reasons between a header and a submit footer and lets one
 * reason be selected through the adapter. On submit, it sends the chosen reason id with the type,
 * target id and target user id taken from the launching intent. A successful response shows a
 * toast and closes the screen.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.adapter.item.ReportAdapter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResReport;
import com.garbefen.liuhuoxing.ui.explore.contract.ReportContract;
import com.garbefen.liuhuoxing.ui.explore.model.ReportModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseRecyclerViewActivity<ReportPresenter, ReportModel, ResReport>
        implements ReportContract.View, View.OnClickListener {
    /**
     * Read from intent extras in initView. All three must be non-empty for the screen to proceed
     * normally.
     */
    String type;
    String toId, toUid;
    List<ResReport> data = new ArrayList<>();
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected boolean refreshEnable() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new ReportAdapter(mContext);
    }

    @Override
    public void initView() {
        setBgColor(R.color.c_0B0B0B);
        type = getIntent().getStringExtra("type");
        toId = getIntent().getStringExtra("toId");
        toUid = getIntent().getStringExtra("toUid");

        // finish() asks the activity to close, but the rest of initView still runs in this call.
        if (!StrUtil.isNotEmpty(type) || !StrUtil.isNotEmpty(toId) || !StrUtil.isNotEmpty(toUid)) {
            ToastUitl.showShort("信息有误");
            finish();
        }
        super.initView();
        setTitle(getString(R.string.jubao));

        View headView = LayoutInflater.from(mContext).inflate(R.layout.header_report, null);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_report, null);
        TextView btnSubmit = (TextView) footView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        TextView title = (TextView) headView.findViewById(R.id.title);
        // These casts require the title's and the button's parents in their layout files to be
        // ConstraintLayouts; otherwise a ClassCastException is thrown. Both views are then widened
        // to the full screen width.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        params.width = DeviceUtils.getScreenWidth(mContext);
        title.setLayoutParams(params);

        ConstraintLayout.LayoutParams paramsFoot = (ConstraintLayout.LayoutParams) btnSubmit.getLayoutParams();
        paramsFoot.width = DeviceUtils.getScreenWidth(mContext);
        btnSubmit.setLayoutParams(paramsFoot);


        mAdapter.setHeaderView(headView);
        mAdapter.setFootView(footView);

        // The ids "1" to "7" are what resonId carries on submit. The order in which they are added
        // is the order they appear in the list.
        data.add(new ResReport("1", "淫秽色情"));
        data.add(new ResReport("2", "政治敏感"));
        data.add(new ResReport("3", "血腥暴力"));
        data.add(new ResReport("4", "垃圾广告"));
        data.add(new ResReport("5", "欺诈"));
        data.add(new ResReport("6", "侵犯未成年人权益"));
        data.add(new ResReport("7", "其他"));
        setData(data);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                ResReport resReport = null;
                if (mAdapter != null) {
                    resReport = ((ReportAdapter) mAdapter).getSelectReport();
                }
                // With no reason selected, the screen shows a prompt and sends no request.
                if (resReport == null) {
                    ToastUitl.showShort("请选择");
                    return;
                }
                // The two trailing arguments are always null from this screen.
                mPresenter.requestInformAdd(type, toUid, toId, resReport.resonId, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void responInformAdd() {
        ToastUitl.showShort("举报成功");
        finish();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResReport bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // Each tap replaces the adapter's selection; submit reads it back through getSelectReport.
        if (mAdapter != null) {

            ((ReportAdapter)mAdapter).selectPosition(position);
        }

    }
}

/*
 * Lists report reasons and keeps exactly one of them chosen, using the isSelect flag stored on
 * each bean. selectPosition rewrites those flags and redraws only the rows whose flag changed.
 * getSelectReport reads the flags back, so the chosen reason is whatever the beans currently say.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.bean.ResReport;

/**
 * 举报理由: one reason per row with a single-choice mark.
 */
public class ReportAdapter extends BaseRecyclerAdapter<ResReport> {

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.iv_select)
        ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ReportAdapter(Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int itemType) {
        ViewHolder h = (ViewHolder) holder;
        ResReport bean = mBeans.get(position);
        h.tv_1.setText(bean.resonName);
        // The image comes only from the bean's flag, so the marks change through selectPosition
        // and not in the view.
        h.iv_select.setImageResource(bean.isSelect ? R.mipmap.report_icon_sel : R.mipmap.report_icon_nor);
    }

    /**
     * Marks the reason at beanIndex (an index into the data) as the only selected one.
     */
    public void selectPosition(int beanIndex) {
        // Does nothing when there is no data yet.
        if (mBeans == null) return;
        for (int i = 0; i < mBeans.size(); i++) {
            ResReport bean = mBeans.get(i);
            // Only changed rows are redrawn. Moving the choice from index 0 to index 2 updates
            // those two rows, shifted by the header count. An index outside the list clears every
            // flag.
            if (bean.isSelect != (i == beanIndex)) {
                bean.isSelect = i == beanIndex;
                notifyItemChanged(i + getHeaderCount());
            }
        }
    }

    /**
     * The selected reason, or null when none is selected.
     */
    public ResReport getSelectReport() {
        // Returns the first flagged bean; after selectPosition at most one is flagged.
        if (mBeans != null)
            for (ResReport bean : mBeans)
                if (bean.isSelect) return bean;
        return null;
    }
}

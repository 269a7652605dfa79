/*
 * Lists ResRecord entries as rows inflated from item_search_new, each showing its name in tv_1.
 * setDatas swaps in a new list and redraws every row.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.bean.ResRecord;

import java.util.List;

/**
 * 最近搜索
 */
public class NewSearchAdapter extends BaseRecyclerAdapter<ResRecord> {

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public NewSearchAdapter(Context context) {
        // Passes null where the base class takes its initial list, so rows appear once setDatas
        // supplies one.
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_new, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The cast holds because onCreateView only creates this ViewHolder.
        final ViewHolder mViewHolder = (ViewHolder) holder;
        final ResRecord data = mBeans.get(position);
        mViewHolder.tv_1.setText(data.name);
    }

    public void setDatas(List<ResRecord> stringlist) {
        // The caller's list object itself becomes mBeans, so later changes to that list show up at
        // the next bind. notifyDataSetChanged then makes RecyclerView rebind every visible row.
        this.mBeans = stringlist;
        notifyDataSetChanged();
    }
}

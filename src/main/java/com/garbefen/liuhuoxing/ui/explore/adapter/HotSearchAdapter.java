/*
 * Shows each ResNoteDetail in mBeans as one row inflated from item_search_hot, holding only its
 * title in tv_1. No click handling is set up in this adapter.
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
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

/**
 * 热门搜索
 */
public class HotSearchAdapter extends BaseRecyclerAdapter<ResNoteDetail> {

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public HotSearchAdapter(Context context) {
        // Passes null where the base class takes its initial list, so rows appear only once mBeans
        // is filled.
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The cast holds because onCreateView only creates this ViewHolder. The row text is reset
        // on every bind, so recycled rows never keep an old title.
        final ViewHolder mViewHolder = (ViewHolder) holder;
        final ResNoteDetail data = mBeans.get(position);
        mViewHolder.tv_1.setText(data.title);
    }
}

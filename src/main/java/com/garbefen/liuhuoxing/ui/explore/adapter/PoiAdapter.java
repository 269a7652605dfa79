/*
 * Shows Poi locations in a RecyclerView with one row per Poi and the Poi's name as the text. Rows
 * are inflated from item_poi, ViewHolder gets tv_1 through its generated binding class, and
 * onBindData reads items from the base adapter's mBeans list.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.Poi;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;

public class PoiAdapter extends BaseRecyclerAdapter<Poi> {

    public PoiAdapter(Context mContext) {
        // Hands the base adapter null as its starting item list.
        super(mContext, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // row itself.
        return new PoiAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        // position indexes mBeans directly, so it must lie within that list's size.
        Poi data = mBeans.get(position);
        mViewHolder.tv_1.setText(data.getName());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

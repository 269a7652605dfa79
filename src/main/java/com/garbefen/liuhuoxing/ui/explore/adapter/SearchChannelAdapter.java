/*
 * Binds channel beans, reused as ResNoteDetail, into search-result rows. Each row shows the cover,
 * the title and one text line built from the member and work counts. Clicks and any header row are
 * left entirely to the base adapter.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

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
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GlidUtils;

/**
 * 搜索--频道 (also the channel picker): cover, title, members and works count. Rows are clicked
 * through the base item click; a header (set by the host) is supported by the base adapter.
 */
public class SearchChannelAdapter extends BaseRecyclerAdapter<ResNoteDetail> {

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Starts empty; the host supplies beans later.
     */
    public SearchChannelAdapter(Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_channel, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int itemType) {
        ViewHolder h = (ViewHolder) holder;
        ResNoteDetail bean = mBeans.get(position);
        // Unlike the other adapters, this image load gives no placeholder.
        GlidUtils.setImage(mContext, h.iv_cover, bean.cover);
        h.tv_title.setText(bean.title);
        // A null member or work count is sent as "0"; the member count fills the first slot of
        // format_pd_num and the work count the second.
        h.tv_desc.setText(mContext.getString(R.string.format_pd_num, bean.join_num == null ? "0" : bean.join_num,
                bean.publish == null ? "0" : bean.publish));
    }
}

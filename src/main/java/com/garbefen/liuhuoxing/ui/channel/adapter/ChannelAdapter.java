/*
 * Binds ResChannel items held by the common base adapter into item_channel rows. Each bind builds
 * one click listener over that item and position and sets it on the row head and on every shown
 * note cover, so all of them report the same item. The listener field is read when a click
 * happens, so setOnItemClick may come after binding.
 */
package com.garbefen.liuhuoxing.ui.channel.adapter;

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
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannel;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * Channel rows of the channel tab: cover, title and member count, then the covers of up to three
 * notes (ResChannel.sub). The row head and each note cover report the clicked view itself to the
 * listener set through setOnItemClick.
 */
public class ChannelAdapter extends BaseRecyclerAdapter<ResChannel> {
    public ChannelAdapter(Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row's layout params are made for the
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        // mBeans and mContext come from the base adapter; position indexes mBeans directly.
        final ResChannel data = mBeans.get(position);
        GlidUtils.setImage(mContext, mViewHolder.iv_cover, data.cover, R.color.ucrop_color_grey);
        mViewHolder.tv_title.setText(data.title);
        // channel_join_num is a format string filled with join_num.
        mViewHolder.tv_num.setText(mContext.getString(R.string.channel_join_num, data.join_num));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // v tells the listener which of the four views was tapped.
                    mOnItemClickListener.onItemClick(v, data, position);
                }
            }
        };
        mViewHolder.layout_channel.setOnClickListener(click);
        // Slots fill in order, so note i goes to slot i, and notes beyond the third are not shown.
        ImageView[] subs = {mViewHolder.iv_left, mViewHolder.iv_center, mViewHolder.iv_right};
        for (int i = 0; i < subs.length; i++) {
            // A channel with fewer than three notes leaves the remaining places empty.
            if (data.sub != null && i < data.sub.size()) {
                subs[i].setVisibility(View.VISIBLE);
                GlidUtils.setImage(mContext, subs[i], data.sub.get(i).cover, R.color.ucrop_color_grey);
                subs[i].setOnClickListener(click);
            } else {
                // INVISIBLE keeps the slot's width, so the shown covers keep their places; the
                // listener is cleared because a recycled view may come from a row that had a note
                // in this slot.
                subs[i].setVisibility(View.INVISIBLE);
                subs[i].setOnClickListener(null);
            }
        }
    }

    /**
     * 自定义RecyclerView的item点击事件; itemView is the clicked view (layout_channel, iv_left,
     * iv_center or iv_right).
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, ResChannel bean, int position);
    }

    /**
     * null until setOnItemClick is called; clicks do nothing until then.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.layout_channel)
        View layout_channel;
        @BindView(R.id.iv_cover)
        RoundImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.iv_left)
        ImageView iv_left;
        @BindView(R.id.iv_center)
        ImageView iv_center;
        @BindView(R.id.iv_right)
        ImageView iv_right;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

package com.garbefen.liuhuoxing.ui.message.adapter;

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
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 评论消息：who commented on my notes (face, name, the comment, time, note cover).
 * A tap on the cover goes to the listener (the note); the row itself reaches the base item click.
 */
public class CommentUserAdapter extends BaseRecyclerAdapter<ResMessage> {
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, ResMessage bean, int position);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_face)
        RoundImageView iv_face;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CommentUserAdapter(Context context, OnItemClickListener listener) {
        super(context, null);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_user, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final int position, int itemType) {
        ViewHolder h = (ViewHolder) holder;
        final ResMessage bean = mBeans.get(position);
        GlidUtils.setImage(mContext, h.iv_face, bean.from_face, R.mipmap.head_img);
        h.tv_name.setText(bean.from_name);
        h.tv_content.setText(bean.content);
        h.tv_time.setText(bean.time);
        GlidUtils.setImage(mContext, h.iv_cover, bean.cover);
        h.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, bean, position);
            }
        });
    }
}

/*
 * Binds comment beans into rows and routes taps on the face and the praise control to a listener
 * the host registers. Each bind builds one click listener that captures the row's bean and its
 * adapter position, the bean index plus the header count. That listener is shared by the face and
 * the praise views. Whether a comment is praised decides both the praise icon and the selected
 * state.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 评论列表: face, nick, content (a reply starts with "@tonick"), time and the praise toggle with its
 * count. Taps on the praise (tpv_praise) and on the face (riv_1) go to OnItemClickListener with
 * the adapter position; a tap on the row goes to the base listener.
 */
public class CommentAdapter extends BaseRecyclerAdapter<ResComment> {

    /**
     * position is the adapter position, headers included. With one header, the comment at data
     * index 2 reports 3.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, ResComment bean, int position);
    }

    /**
     * Read at click time rather than at bind time, so it may be set or replaced after rows are
     * bound.
     */
    private OnItemClickListener onItemClick;

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.riv_1)
        RoundImageView riv_1;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tpv_praise)
        TextView tpv_praise;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CommentAdapter(Context context) {
        super(context, null);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final int position, int itemType) {
        final ViewHolder h = (ViewHolder) holder;
        final ResComment bean = mBeans.get(position);
        GlidUtils.setImage(mContext, h.riv_1, bean.face, R.mipmap.head_img);
        h.tv_name.setText(bean.nick);
        // The content is parsed as HTML, so markup in it renders as formatted text; null becomes
        // empty.
        h.tv_content.setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
        h.tv_time.setText(bean.ctime);
        h.tpv_praise.setText(bean.up_num == null ? "0" : bean.up_num);
        // The icon sits on top of the count, and its state is also mirrored into setSelected.
        h.tpv_praise.setCompoundDrawablesWithIntrinsicBounds(0, bean.isPraise()
                ? R.mipmap.comment_icon_praise_sel : R.mipmap.comment_icon_praise_nor, 0, 0);
        h.tpv_praise.setSelected(bean.isPraise());
        // The listener passes the tapped view through, so the host can tell the face from the
        // praise control by id.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null)
                    onItemClick.onItemClick(v, bean, position + getHeaderCount());
            }
        };
        h.tpv_praise.setOnClickListener(l);
        h.riv_1.setOnClickListener(l);
    }
}

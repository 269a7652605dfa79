/*
 * Binds user beans, carried as ResNoteDetail, into search-result rows with a follow control.
 * onBindData stores each row's adapter position on its bean. It then puts the same bean as tag on
 * the face area and on the follow button, both of which report to the one listener from the
 * constructor. The listener can tell the two apart by the view it gets and can find the row again
 * from the bean.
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
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 搜索--用户：face, nick, intro (title) and a follow button. The face (iv_1) and the button (btn_follow)
 * carry the row's bean as tag and go to the given listener; the button is hidden on the own row.
 */
public class UserAdapter extends BaseRecyclerAdapter<ResNoteDetail> {
    /**
     * Gets the tapped view; its tag holds the row's bean.
     */
    private final View.OnClickListener listener;

    class ViewHolder extends BaseViewHolder {
        /**
         * Bound as a plain View, since it is used only as a click target.
         */
        @BindView(R.id.iv_1)
        View iv_1;
        @BindView(R.id.iv_face)
        RoundImageView iv_face;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.btn_follow)
        TextView btn_follow;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public UserAdapter(Context context, View.OnClickListener listener) {
        super(context, null);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_user, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int itemType) {
        ViewHolder h = (ViewHolder) holder;
        ResNoteDetail bean = mBeans.get(position);
        // The adapter position, header rows included, is stored on the bean so the listener can
        // find this row from the tag.
        bean.setPosition(position + getHeaderCount());
        GlidUtils.setImage(mContext, h.iv_face, bean.face, R.mipmap.head_img);
        h.tv_name.setText(bean.nick);
        // The bean's title field is shown as the user's intro line.
        h.tv_desc.setText(bean.title);
        // The user's own row hides the button but still gets a tag and listener below.
        h.btn_follow.setVisibility(UserUtils.isMe(bean.uid) ? View.GONE : View.VISIBLE);
        h.btn_follow.setText(bean.isFollowed() ? R.string.ygz : R.string.gz);
        h.btn_follow.setSelected(bean.isFollowed());
        // The face area and the button share one listener and the same bean.
        h.iv_1.setTag(bean);
        h.iv_1.setOnClickListener(listener);
        h.btn_follow.setTag(bean);
        h.btn_follow.setOnClickListener(listener);
    }
}

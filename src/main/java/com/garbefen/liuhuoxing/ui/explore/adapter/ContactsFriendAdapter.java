/*
 * Shows phone contacts as a list split into labelled groups, where a bean with a tag name is a
 * group label rather than a person. getItemViewType and onCreateView together choose between a
 * label row and a contact row. For each contact row, onBindData records the row's adapter position
 * on the bean and puts the bean on both buttons as their tag. The one shared listener can
 * therefore tell which contact was tapped and where its row is.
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
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContacts;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 通讯录好友: group header rows (beans with a tag name) and contact rows. A contact who is a user
 * (uid set) gets a follow button, the others an invite button; both carry the bean as tag and
 * report to the given listener.
 */
public class ContactsFriendAdapter extends BaseRecyclerAdapter<ResContacts> {
    /**
     * Custom view types for the two kinds of data row.
     */
    private static final int TYPE_TAG = 20001, TYPE_CONTACT = 20002;
    /**
     * Shared by the follow and invite buttons; it receives the tapped view, whose tag holds the
     * bean.
     */
    private final View.OnClickListener listener;

    class TagHolder extends BaseViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;

        public TagHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_face)
        RoundImageView iv_face;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.btn_follow)
        TextView btn_follow;
        @BindView(R.id.btn_invitation)
        TextView btn_invitation;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ContactsFriendAdapter(Context context, View.OnClickListener listener) {
        super(context, null);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Header, footer and empty rows keep the base adapter's types.
        if (type == ITEM_HEADER || type == ITEM_FOOTER || type == ITEM_NODATA) return type;
        // The adapter position is turned into a data index by removing the header rows: with one
        // header, position 3 reads mBeans[2].
        return mBeans.get(position - getHeaderCount()).getTagName() != null ? TYPE_TAG : TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return viewType == TYPE_TAG
                ? new TagHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contacts_tag, parent, false))
                : new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contacts_friend, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int itemType) {
        ResContacts bean = mBeans.get(position);
        // The adapter position is stored on the bean so that whoever gets the bean from a tag
        // knows its row.
        bean.setPosition(position + getHeaderCount());
        if (itemType == TYPE_TAG) {
            ((TagHolder) holder).tv_1.setText(bean.getTagName());
            return;
        }
        ViewHolder h = (ViewHolder) holder;
        // A contact counts as an app user only when uid is non-empty, and that flag chooses
        // between the follow and invite buttons.
        boolean joined = StrUtil.isNotEmpty(bean.uid);
        GlidUtils.setImage(mContext, h.iv_face, bean.face, R.mipmap.head_img);
        // Users show their nickname when they have one; otherwise, and for everyone else, the
        // contact's own name is used.
        h.tv_name.setText(joined && StrUtil.isNotEmpty(bean.nick) ? bean.nick : bean.name);
        // For users the line quotes the contact-book name through format_txl, and for non-users it
        // shows the phone number.
        h.tv_desc.setText(joined ? mContext.getString(R.string.format_txl, bean.name) : bean.mobile);
        h.btn_follow.setVisibility(joined ? View.VISIBLE : View.GONE);
        h.btn_invitation.setVisibility(joined ? View.GONE : View.VISIBLE);
        h.btn_follow.setText(bean.isFollowed() ? R.string.ygz : R.string.gz);
        h.btn_follow.setSelected(bean.isFollowed());
        h.btn_follow.setTag(bean);
        h.btn_invitation.setTag(bean);
        h.btn_follow.setOnClickListener(listener);
        h.btn_invitation.setOnClickListener(listener);
    }
}

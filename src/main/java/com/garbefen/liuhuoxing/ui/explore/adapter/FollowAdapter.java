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
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * User rows of the follow list (mode 0), the fans list (mode 1) and channel members (mode 2):
 * face, nick, intro and a follow button (tag = the row's ResUserInfo, clicks go to the given
 * listener; hidden on the own row).
 */
public class FollowAdapter extends BaseRecyclerAdapter<ResUserInfo> {
    private final View.OnClickListener listener;

    class ViewHolder extends BaseViewHolder {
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

    /**
     * @param mode 0 follow list, 1 fans list, 2 channel members; the rows look the same in all three
     */
    public FollowAdapter(Context context, int mode, View.OnClickListener listener) {
        super(context, null);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int itemType) {
        ViewHolder h = (ViewHolder) holder;
        ResUserInfo bean = mBeans.get(position);
        bean.setPosition(position + getHeaderCount());
        GlidUtils.setImage(mContext, h.iv_face, bean.face, R.mipmap.head_img);
        h.tv_name.setText(bean.nick);
        h.tv_desc.setText(bean.intro);
        h.btn_follow.setVisibility(UserUtils.isMe(bean.uid) ? View.GONE : View.VISIBLE);
        boolean followed = bean.isFollowed() || bean.isFriend();
        h.btn_follow.setText(bean.isFriend() ? R.string.hxgz : followed ? R.string.ygz : R.string.gz);
        h.btn_follow.setSelected(followed);
        h.btn_follow.setTag(bean);
        h.btn_follow.setOnClickListener(listener);
    }
}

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
 * listener; hidden on the own row). An unfollowed fan is offered "follow back".
 */
public class FollowAdapter extends BaseRecyclerAdapter<ResUserInfo> {
    public static final int MODE_FOLLOW = 0, MODE_FANS = 1, MODE_CHANNEL = 2;
    private final int mode;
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

    public FollowAdapter(Context context, int mode, View.OnClickListener listener) {
        super(context, null);
        this.mode = mode;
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
        h.btn_follow.setText(bean.isFriend() ? R.string.hxgz : followed ? R.string.ygz
                : mode == MODE_FANS ? R.string.hg : R.string.gz);
        h.btn_follow.setSelected(followed);
        h.btn_follow.setTag(bean);
        h.btn_follow.setOnClickListener(listener);
    }
}

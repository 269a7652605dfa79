/*
 * Shows one image row per ResUserInfo in mBeans. onCreateView inflates item_invitationfriend, and
 * onBindData chooses where each row's image comes from.
 */
package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.utils.GlidUtils;

public class InvitationFriendAdapter extends BaseRecyclerAdapter<ResUserInfo> {
    public InvitationFriendAdapter(final Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_invitationfriend, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        final ViewHolder mViewHolder = (ViewHolder) holder;
        final ResUserInfo data = mBeans.get(position);
        // This compares with the four-letter text "null", not with a Java null. That text shows
        // the bundled head_img. Any other value, including a Java null face, goes to
        // GlidUtils.setImage. The constant is on the left so that a null face does not throw here.
        if ("null".equals(data.face)) {
            mViewHolder.iv_bg.setImageResource(R.mipmap.head_img);
        } else {
            GlidUtils.setImage(mContext, mViewHolder.iv_bg, data.face, R.color.ucrop_color_grey);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bg)
        ImageView iv_bg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

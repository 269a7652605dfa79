/*
 * Shows ResRanking entries as a ranking list of item_ranking rows, with each rank taken from the
 * entry's index in mBeans rather than from the entry. The top rows get the rank_1 to rank_3 images
 * and the rest get a number. The reward column shows the entry's rmb with a yuan sign.
 */
package com.garbefen.liuhuoxing.ui.personal.adapter;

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
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 排行榜
 */

public class RankingAdapter extends BaseRecyclerAdapter<ResRanking> {
    public RankingAdapter(final Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ranking, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        final ViewHolder mViewHolder = (ViewHolder) holder;
        final ResRanking data = mBeans.get(position);
        // Each branch sets both the background and the text, so when a top-three holder is
        // recycled for a lower row it loses its icon. Position 0 shows the rank_1 image with no
        // text, while position 9 gets background resource 0 and the text "10".
        switch (position) {
            case 0:
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, R.mipmap.rank_1);
                mViewHolder.tv_id.setText("");
                break;
            case 1:
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, R.mipmap.rank_2);
                mViewHolder.tv_id.setText("");
                break;
            case 2:
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, R.mipmap.rank_3);
                mViewHolder.tv_id.setText("");
                break;
            default:
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, 0);
                mViewHolder.tv_id.setText("" + (position + 1));
                break;
        }
        // Loads the face image through GlidUtils with the grey color resource as its last
        // argument.
        GlidUtils.setImage(mContext, mViewHolder.iv_face, data.face, R.color.ucrop_color_grey);
        mViewHolder.tv_1.setText(data.nick);
        mViewHolder.tv_reward.setText("\u00a5"+data.rmb);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.iv_face)
        RoundImageView iv_face;
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_reward)
        TextView tv_reward;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a ranking of ResRank entries, one row per entry, with a place badge, cover and face
 * images, the nick and the reward amount in yuan. Rows are inflated from item_addetail and filled
 * by onBindData from mBeans by position, so list order is rank order.
 */
package com.garbefen.liuhuoxing.ui.main.adapter;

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
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

public class AdDetailAdapter extends BaseRecyclerAdapter<ResRank> {

    public AdDetailAdapter(Context context) {
        super(context, null);
    }

    /**
     * Overrides the base adapter's no-data hooks with an ad icon and a common text resource.
     */
    @Override
    protected int getNoDataIcon() {
        return R.mipmap.no_data_ic_ad;
    }

    @Override
    protected int getNoDataStr() {
        return R.string.none_str;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_addetail, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResRank data = mBeans.get(position);
        // The first three places show a medal image with no text. From the fourth on, the
        // background is cleared and the number is written, so position 3 shows "4".
        switch (position){
            case 0:
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, R.mipmap.rank_icon_1);
                mViewHolder.tv_id.setText("");
                break;
            case 1:
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, R.mipmap.rank_icon_2);
                mViewHolder.tv_id.setText("");
                break;
            case 2:
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, R.mipmap.rank_icon_3);
                mViewHolder.tv_id.setText("");
                break;
            default:
                // Clearing the background matters because a recycled holder that last showed a
                // top-three row would still carry its medal.
                ViewCompatibleUtils.setBackground(mViewHolder.tv_id, 0);
                // The addition runs before the string join, so 3+1 becomes 4 and then "4", not
                // "31".
                mViewHolder.tv_id.setText(position+1+"");
                break;
        }
        GlidUtils.setImage(mContext, mViewHolder.iv_cover, data.cover, R.color.ucrop_color_grey);
        GlidUtils.setImage(mContext, mViewHolder.iv_face, data.face, R.color.ucrop_color_grey);
        mViewHolder.tv_1.setText(data.nick);
        // A null rmb prints as ¥null.
        mViewHolder.tv_reward.setText("¥"+data.rmb);
    }


    class ViewHolder extends BaseViewHolder {


        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.iv_cover)
        RoundImageView iv_cover;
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

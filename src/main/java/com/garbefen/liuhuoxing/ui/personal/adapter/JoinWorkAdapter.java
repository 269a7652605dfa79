/*
 * Binds ResRank works into item_join_work cells. Each cover is sized from the work's own width and
 * height so it keeps the picture's shape. When either size is missing, the cover falls back to the
 * layout's height, which is read once per holder at creation before any bind can change it.
 */
package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.braravex.common.commonutil.DeviceUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 参与作品: a two-column grid of the works made for an ad (cover in its own proportions, author, income).
 */
public class JoinWorkAdapter extends BaseRecyclerAdapter<ResRank> {
    public JoinWorkAdapter(Activity context) {
        super(context, null);
    }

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
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_join_work, parent, false);
        // Read before any bind, because onBindData overwrites this same LayoutParams height; the
        // saved value restores it for rows that have no size.
        int coverHeight = itemView.findViewById(R.id.iv_cover).getLayoutParams().height;
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.coverDefaultHeight = coverHeight;
        return viewHolder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResRank data = mBeans.get(position);
        // Both sizes must be positive, which also keeps the division below from dividing by zero.
        if (data.imgItemWidth > 0 && data.imgItemHeight > 0) {
            // Half the screen width stands for one column. A 1080 px screen gives 540, and a
            // 600×900 image then gets 540*900/600 = 810 px, using integer division.
            int width = DeviceUtils.getScreenWidth(mContext) / 2;
            mViewHolder.iv_cover.getLayoutParams().height = width * data.imgItemHeight / data.imgItemWidth;
        } else {
            mViewHolder.iv_cover.getLayoutParams().height = mViewHolder.coverDefaultHeight;
        }
        GlidUtils.setImage(mContext, mViewHolder.iv_cover, data.cover, R.color.ucrop_color_grey);
        GlidUtils.setImage(mContext, mViewHolder.iv_face, data.face, R.color.ucrop_color_grey);
        mViewHolder.tv_1.setText(data.nick);
        // rmb is shown after a yuan sign exactly as it comes, with no number formatting.
        mViewHolder.tv_reward.setText("¥" + data.rmb);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        RoundImageView iv_cover;
        @BindView(R.id.iv_face)
        RoundImageView iv_face;
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_reward)
        TextView tv_reward;
        /**
         * The layout's cover height, kept per holder for rows that have no image size.
         */
        int coverDefaultHeight;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

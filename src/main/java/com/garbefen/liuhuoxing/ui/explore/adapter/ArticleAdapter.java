/*
 * Binds note beans into cards for a staggered two-column feed and supplies a custom empty view.
 * The empty view depends on the source string passed at construction: for "follow" it shows a
 * create button wired to the listener set through setOnCreateClickListener, which must be set
 * before the empty view is built. onBindData works out each card's pixel size once and stores it
 * on the bean itself, so rebinding a recycled row reuses that size instead of recalculating it.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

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
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.widget.RatioImageView;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * Two-column grid of note cards: cover (video cover, else the first image) kept at the note's aspect ratio,
 * title, author and praise count, with a video or multi-image marker. For the "follow" source the empty view
 * offers the create button (contacts friends).
 */
public class ArticleAdapter extends BaseRecyclerAdapter<ResNoteDetail> {
    /**
     * Only the value "follow" changes behaviour, and only for the empty view.
     */
    private String from;
    private View.OnClickListener onCreateClickListener;

    public ArticleAdapter(Context context, String from) {
        super(context, null);
        this.from = from;
    }

    public void setOnCreateClickListener(View.OnClickListener onCreateClickListener) {
        this.onCreateClickListener = onCreateClickListener;
    }

    @Override
    protected View getNoDataView(ViewGroup parent) {
        if (!"follow".equals(from)) {
            return super.getNoDataView(parent);
        }
        // Inflated with no parent, so the match-parent layout params are set by hand below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout_follow, null, false);
        view.findViewById(R.id.btn_create).setOnClickListener(onCreateClickListener);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int itemType) {
        ViewHolder h = (ViewHolder) holder;
        ResNoteDetail data = mBeans.get(position);
        Double[] size = data.getCoverSize();
        // Card width is half the list; the height follows the cover, between 3:4 and 4:3 of the width.
        if (data.imgItemWidth == 0) {
            // The zero check means the size is worked out once per bean and then kept, even if a
            // later bind sees a different screen width.
            data.imgItemWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
            // The ratio size[1]/size[0] is clamped to 0.75–1.333. On a 1080-pixel screen the width
            // is 540; a ratio of 2.0 becomes 1.333 for a height of 720, and a ratio of 0.5 becomes
            // 0.75 for 405.
            double ratio = Math.max(0.75, Math.min(4 / 3d, size[1] / size[0]));
            data.imgItemHeight = (int) (data.imgItemWidth * ratio);
        }
        h.iv_cover.setOriginalSize(data.imgItemWidth, data.imgItemHeight);
        // Videos always use cover. Other notes use the first link and fall back to cover when
        // there are no links.
        String cover = data.isVideo() || data.links == null || data.links.length == 0 ? data.cover : data.links[0];
        GlidUtils.setImage(mContext, h.iv_cover, cover, R.color.ucrop_color_grey);
        h.iv_video.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
        // The multi-image marker shows only for non-video notes with two or more links.
        h.iv_multi.setVisibility(!data.isVideo() && data.links != null && data.links.length > 1 ? View.VISIBLE : View.GONE);
        h.tv_title.setVisibility(StrUtil.isNotEmpty(data.title) ? View.VISIBLE : View.GONE);
        h.tv_title.setText(data.title);
        GlidUtils.setImage(mContext, h.iv_face, data.face, R.color.ucrop_color_grey);
        h.tv_name.setText(data.nick);
        // An empty or null praise count shows as "0".
        h.tv_praise.setText(StrUtil.isNotEmpty(data.praise) ? data.praise : "0");
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        RatioImageView iv_cover;
        @BindView(R.id.iv_video)
        ImageView iv_video;
        @BindView(R.id.iv_multi)
        ImageView iv_multi;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_face)
        RoundImageView iv_face;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_praise)
        TextView tv_praise;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

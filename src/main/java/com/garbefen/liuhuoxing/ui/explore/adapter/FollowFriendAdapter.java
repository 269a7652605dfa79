/*
 * Feeds a RecyclerView with ResNoteDetail entries. Each row shows the author, time, title,
 * category tag, a cover card sized to the image's aspect ratio, like/comment/share counts, up to
 * two hot comments and a represent button. onCreateView inflates item_follow_friend into a
 * ViewHolder whose fields the matching binding class fills, and onBindData fills that holder from
 * the entry at the same position in mBeans, caching the computed cover size on the bean itself. A
 * like and every tap target in a row report to one OnItemClickListener with the view, the bean and
 * its index, so the receiver tells actions apart by the view. That listener and the empty-state
 * button listener must be set before rows or the empty view are built.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.SizeUtils;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.fragment.FollowFriendFragment;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

/**
 * 关注者适配
 */
public class FollowFriendAdapter extends BaseRecyclerAdapter<ResNoteDetail> {

    /**
     * Log tag for the cover-size trace in onBindData.
     */
    String TAG = "FollowFriendAdapter";
    /**
     * Kept from the constructor, whose context becomes mContext for inflation and image loading.
     */
    FollowFriendFragment fragment;

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.face)
        ImageView face;//头像
        @BindView(R.id.view_stop)
        View view_stop;
        @BindView(R.id.tv_name)
        TextView tv_name;//昵称
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.layout_tag)
        View layout_tag;
        @BindView(R.id.tag_1)
        TextView tag_1;
        @BindView(R.id.layout_viewplay)
        CardView layout_viewplay;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.heart_button)
        LikeButton heart_button;
        @BindView(R.id.tv_praise)
        TextView tv_praise;
        @BindView(R.id.icon_message)
        ImageView icon_message;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.icon_share)
        ImageView icon_share;
        @BindView(R.id.tv_share)
        TextView tv_share;
        @BindView(R.id.btn_represent)
        ImageView btn_represent;
        @BindView(R.id.tv_comment_1)
        TextView tv_comment_1;
        @BindView(R.id.tv_comment_2)
        TextView tv_comment_2;
        @BindView(R.id.et_comment)
        TextView et_comment;
        @BindView(R.id.iv_multi)
        ImageView iv_multi;
        @BindView(R.id.cover_view)
        ImageView cover_view;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public FollowFriendAdapter(FollowFriendFragment fragment) {
        // Passes null where the base class takes its initial list, so rows appear only once mBeans
        // is filled.
        super(fragment.getContext(), null);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies layout params for the inflated root.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_friend, parent, false));
    }

    @Override
    protected int getNoDataStr() {
        return R.string.nodata;
    }

    /**
     * Read only when the empty view is inflated, so it must be set before getNoDataView runs.
     * Changing it afterwards does not reach an empty view that is already built.
     */
    public View.OnClickListener onCreateClickListener;

    public void setOnCreateClickListener(View.OnClickListener onClickListener) {
        this.onCreateClickListener = onClickListener;
    }

    /**
     * 无数据界面
     */
    @Override
    protected View getNoDataView(ViewGroup parent) {
        // Inflated with a null root, so the XML layout_width and layout_height of the root are
        // dropped. The explicit MATCH_PARENT params set below make the empty state fill the list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout_follow, null, false);

        TextView tv1 = view.findViewById(R.id.tv_1);
        TextView tv2 = view.findViewById(R.id.tv_2);
        TextView btnCreate = view.findViewById(R.id.btn_create);

        btnCreate.setOnClickListener(onCreateClickListener);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final int position, int viewType) {
        // The cast holds because onCreateView only ever creates this ViewHolder.
        final ViewHolder mViewHolder = (ViewHolder) holder;
        final ResNoteDetail data = mBeans.get(position);

        //作者头像
        GlidUtils.setImage(mContext, mViewHolder.face, data.face, R.color.ucrop_color_grey);
        mViewHolder.tv_name.setText("@" + data.nick);
        mViewHolder.tv_time.setText(data.ctime);
        mViewHolder.tv_desc.setText(data.title);
        // Title and tag rows collapse with GONE when their text is empty, so they take no space.
        mViewHolder.tv_desc.setVisibility(StrUtil.isNotEmpty(data.title) ? View.VISIBLE : View.GONE);
        mViewHolder.layout_tag.setVisibility(StrUtil.isNotEmpty(data.category_name) ? View.VISIBLE : View.GONE);
        mViewHolder.tag_1.setText(data.category_name);
        mViewHolder.tv_count.setText(data.cash);

        //视频图片
        if (data.friendWith == 0 || data.friendHeight == 0) {
            Double[] size = data.getCoverSize();
            //判断图片的高宽
            if (size == null || (size != null && size[1] <= 900)) {
                data.friendWith = SizeUtils.dip2px(mContext, 270);
            } else {
                data.friendWith = SizeUtils.dip2px(mContext, 245);
            }

            // With no source size the height stays 0, so this block runs again on the next bind of
            // this entry.
            if (size != null) {
                double ratio = data.friendWith * 1.0 / size[0];
                data.friendHeight = (int) (size[1] * ratio);
                Logger.i(TAG, "原图宽／高：" + size[0] + " ：" + size[1] + "计算后宽／高" + data.friendWith + " ：" + data.friendHeight);
            }
        }
        // Videos load their cover field and show view_stop. Other entries load the first element
        // of links and hide view_stop with INVISIBLE, which keeps its space in the layout.
        if (data.isVideo()) {
            GlidUtils.setImage(mContext, mViewHolder.cover_view, data.cover);
            mViewHolder.view_stop.setVisibility(View.VISIBLE);
        } else {
            GlidUtils.setImage(mContext, mViewHolder.cover_view, data.links[0]);
            mViewHolder.view_stop.setVisibility(View.INVISIBLE);
        }
        // The card is resized on every bind because holders are reused across entries with
        // different cover sizes.
        ViewGroup.LayoutParams params = mViewHolder.layout_viewplay.getLayoutParams();
        params.width = data.friendWith;
        params.height = data.friendHeight;
        mViewHolder.layout_viewplay.setLayoutParams(params);

        //是否赞
        if (data.isPraise())
            mViewHolder.heart_button.setLiked(true);
        else
            mViewHolder.heart_button.setLiked(false);
        //无取消赞功能
        mViewHolder.heart_button.setPraiseCancelAble(false, R.string.nydzl);

        // Only a like reaches the item listener, with heart_button as the view. unLiked does
        // nothing.
        mViewHolder.heart_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (data != null)
                    mOnItemClickListener.onItemClick(likeButton, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });

        mViewHolder.tv_praise.setText(data.praise);
        mViewHolder.tv_message.setText(data.comment);
        mViewHolder.tv_share.setText(data.share);
        // iv_multi is shown only for non-video entries and is INVISIBLE otherwise.
        mViewHolder.iv_multi.setVisibility(data.isVideo() ? View.INVISIBLE : View.VISIBLE);


        // The first two hot comments fill tv_comment_1 and tv_comment_2. A null list, a list too
        // short, or a null entry hides the matching line with GONE. Each line reads nick, a colon,
        // the optional @tonick, then the content: nick and reply target in white, content in grey.
        // For example, nick A replying to B with "hi" shows "A: @B hi".
        if (data.hot_comments != null) {
            if (data.hot_comments.size() >= 1) {
                ResComment comment = data.hot_comments.get(0);
                if (comment != null) {
                    String html = "";
                    String name = "";
                    // The "@" and the nick are added only when the comment replies to someone.
                    if (StrUtil.isNotEmpty(comment.tonick)) {
                        name += "@" + comment.tonick;
                    }
                    //设置以下三个类型的文字颜色不一样
                    html = "<font color=#FFFFFF>" + comment.nick + ": <font/>"
                            + "<font color=#FFFFFF>" + name + " <font/>"
                            + "<font color=#9F9FA4>" + comment.content + "<font/>";
                    mViewHolder.tv_comment_1.setVisibility(View.VISIBLE);
                    mViewHolder.tv_comment_1.setText(ViewCompatibleUtils.setHtml(html));
                } else
                    mViewHolder.tv_comment_1.setVisibility(View.GONE);
            } else
                mViewHolder.tv_comment_1.setVisibility(View.GONE);

            // Checked independently of the first comment, so a null first entry can still leave
            // the second line visible.
            if (data.hot_comments.size() >= 2) {
                ResComment comment = data.hot_comments.get(1);
                if (comment != null) {
                    String html = "";
                    String name = "";
                    if (StrUtil.isNotEmpty(comment.tonick)) {
                        name += "@" + comment.tonick;
                    }
                    //设置以下三个类型的文字颜色不一样
                    html = "<font color=#FFFFFF>" + comment.nick + ": <font/>"
                            + "<font color=#FFFFFF>" + name + " <font/>"
                            + "<font color=#9F9FA4>" + comment.content + "<font/>";
                    mViewHolder.tv_comment_2.setVisibility(View.VISIBLE);
                    mViewHolder.tv_comment_2.setText(ViewCompatibleUtils.setHtml(html));
                } else
                    mViewHolder.tv_comment_2.setVisibility(View.GONE);
            } else
                mViewHolder.tv_comment_2.setVisibility(View.GONE);
        } else {
            mViewHolder.tv_comment_1.setVisibility(View.GONE);
            mViewHolder.tv_comment_2.setVisibility(View.GONE);
        }

        //是否为代言
        mViewHolder.btn_represent.setVisibility(data.isDaiYan() ? View.VISIBLE : View.INVISIBLE);

        // Click listeners are set only when an item listener exists at bind time, and they are
        // reassigned on every bind. A recycled holder therefore reports the entry it was last
        // bound to, not an earlier one.
        if (mOnItemClickListener != null) {
            // Each handler captures this bind's position and reports position minus
            // getHeaderCount(), with the bean fetched from mBeans at that index when the click
            // happens.
            mViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.tag_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.icon_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.btn_represent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.cover_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.et_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            // Focus changes on et_comment only show a toast with the new focus state. They are not
            // forwarded to the item listener.
            mViewHolder.et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    ToastUitl.showShort("hasFocus:" + hasFocus);
                }
            });
            mViewHolder.tv_comment_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
            mViewHolder.tv_comment_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, mBeans.get(position - getHeaderCount()), position - getHeaderCount());
                }
            });
        }
    }


    /**
     * Single receiver for likes and every row tap. Set it through setOnItemClick before rows are
     * bound, since rows bound earlier get no tap listeners until they are rebound.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The view argument is the tapped widget, which is the only way to tell the actions of one row
     * apart.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ResNoteDetail bean, int position);
    }
}

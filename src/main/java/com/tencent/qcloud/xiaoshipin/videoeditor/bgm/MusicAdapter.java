/*
 * Renders a list of TCBGMInfo entries as a cover image and title, and marks one row as current.
 * Callers drive that state through updateProgress, which shows the row's progress bar, and
 * changeUseSelection, which rebinds the old and new rows so the mask and rotation move. Until
 * either is called, binding finds the row whose music_id equals defBgmId, highlights it and
 * records its position. Entries with a null music_id get a fixed image and no rotation.
 */
package com.tencent.qcloud.xiaoshipin.videoeditor.bgm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braravex.common.commonutil.StrUtil;
import com.tencent.qcloud.xiaoshipin.videoeditor.bgm.utils.TCBGMInfo;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.garbefen.liuhuoxing.utils.GlidUtils;

import java.util.List;

/**
 * 音乐列表adapter
 */
public class MusicAdapter extends BaseRecyclerAdapter<MusicAdapter.MusicViewHolder> {
    List<TCBGMInfo> data;
    Context mContext;

    /**
     * The value -1 means no row yet; both updateProgress and changeUseSelection move it, so only
     * one row at a time gets progress or mask styling.
     */
    private int            mCurrentSelectedIndex = -1;                                //当前判断状态对应的view的下标
    /**
     * The row to refresh when the selection moves; set by changeUseSelection or when the default
     * row is bound.
     */
    private int            mLastPos              = -1;
    /**
     * Assigned only while binding with no current row, so it stays -1 until the default row has
     * been bound.
     */
    private int defBgmPosition          = -1;
    private String defBgmId;

    public MusicAdapter(Context context, List<TCBGMInfo> mList_filter) {
        this.data = mList_filter;
        mContext = context;
    }

    public int getDefBgmPosition() {
        return defBgmPosition;
    }

    public void setDefBgmId(String defBgmId) {
        this.defBgmId = defBgmId;
    }

    /**
     * 获取当前的下载进度
     * @param pos
     * @return
     */
    public int getCurrentProgress(int pos){
        // Returns 0 when the list is null; pos must still be in range.
        return (null == data ? 0 : data.get(pos).progress);
    }

    public void changeUseSelection(int position) {
        // The old row is rebound so its mask and animation are cleared, as it no longer equals the
        // current index.
        if (mLastPos != -1) {
            notifyItemChanged(mLastPos);
        }
        mCurrentSelectedIndex = position;
        // Status 4 takes the mask branch in onBindVH.
        data.get(position).status = 4;

        notifyItemChanged(mCurrentSelectedIndex);
        mLastPos = position;
    }

    public void updateProgress(int position,int progress) {
        // Moving the index here makes the downloading row the styled one.
        mCurrentSelectedIndex = position;
        TCBGMInfo info = data.get(position);
        info.status = 2;
        info.progress = progress;
        notifyItemChanged(position);
    }


    @Override
    public void onBindVH(MusicViewHolder holder, int position) {
        TCBGMInfo param= data.get(position);
        if (param.music_id==null) {
            holder.ivImage.setImageResource(R.mipmap.no_music);
        }else {
            GlidUtils.setImage(mContext, holder.ivImage, param.cover, com.luck.picture.lib.R.color.ucrop_color_grey);
        }
        holder.tvName.setText(param.title);
        // Holders are recycled, so every row is reset before styling; otherwise a reused view
        // could keep another row's mask, progress or rotation.
        holder.mask.setVisibility(View.INVISIBLE);
        holder.record_progress.setVisibility(View.INVISIBLE);
        holder.ivImage.clearAnimation();



        // Other rows render plain whatever their status.
        if (mCurrentSelectedIndex == position) {
            switch (param.status) {
                case 2:
                    holder.record_progress.setVisibility(View.VISIBLE);
                    holder.record_progress.setProgress(param.progress);
                    break;
                case 3:
                case 4:
                    holder.mask.setVisibility(View.VISIBLE);
                    // Here && binds before ||. With defBgmId "a", music_id "a" or null gets sel,
                    // while "b" gets sel_editor.
                    if (StrUtil.isNotEmpty(defBgmId)&&defBgmId.equals(param.music_id)
                           ||(param.music_id==null))
                    {
                        holder.mask.setImageResource(R.mipmap.sel);
                    }else {
                        holder.mask.setImageResource(R.mipmap.sel_editor);
                    }

                    if (param.music_id!=null){
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
                        LinearInterpolator lin = new LinearInterpolator();//动画匀速
                        animation.setInterpolator(lin); //设置动画插入器
                        holder.ivImage.startAnimation(animation);
                    }
                    break;
            }
        }

        // Highlights the default entry before any selection, and stores its position so a later
        // changeUseSelection refreshes it through mLastPos.
        if (mCurrentSelectedIndex==-1&&StrUtil.isNotEmpty(defBgmId)&&defBgmId.equals(param.music_id)){
            holder.mask.setVisibility(View.VISIBLE);
            holder.mask.setImageResource(R.mipmap.sel);
            mLastPos=position;
            defBgmPosition=position;
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
            LinearInterpolator lin = new LinearInterpolator();//动画匀速
            animation.setInterpolator(lin); //设置动画插入器
            holder.ivImage.startAnimation(animation);

        }

    }

    @Override
    public MusicViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public int getItemCount() {
        // Unlike getCurrentProgress, this assumes the list is non-null.
        return data.size();
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        ImageView mask;
        ProgressBar record_progress;

        public MusicViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv);
            mask = (ImageView) itemView.findViewById(R.id.mask);
            record_progress = (ProgressBar) itemView.findViewById(R.id.record_progress);
        }
    }

    /**
     * May be -1 when no row has been chosen or downloaded.
     */
    public int getmCurrentSelectedPos(){
        return mCurrentSelectedIndex;
    }
}

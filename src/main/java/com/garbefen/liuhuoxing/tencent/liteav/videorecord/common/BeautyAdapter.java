/*
 * RecyclerView adapter that shows one icon per position and swaps in the selected icon for the
 * chosen position. Two parallel lists of drawable ids supply the normal and selected images.
 * setCurrentSelectedPos redraws both the old and the new row.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common.widget.BaseRecyclerAdapter;

import java.util.List;

public class BeautyAdapter extends BaseRecyclerAdapter<BeautyAdapter.BeautyViewHolder> {

    private List<Integer> mList_sel;
    private List<Integer> mList_normat;
    /**
     * 100 means nothing is selected, and onBindVH then shows only normal icons.
     */
    private int mCurrentSelectedPos = 100;

    public void setCurrentSelectedPos(int pos) {
        int tPos = mCurrentSelectedPos;
        mCurrentSelectedPos = pos;
        // The previous position is refreshed as well, so its icon reverts to the normal one.
        notifyItemChanged(tPos);
        notifyItemChanged(mCurrentSelectedPos);
    }

    public BeautyAdapter(List<Integer> mList_sel, List<Integer> mList_normat) {
        this.mList_sel = mList_sel;
        this.mList_normat = mList_normat;
    }

    @Override
    public void onBindVH(BeautyViewHolder holder, int position) {
        holder.ivImage.setImageResource(mList_normat.get(position));


        if (mCurrentSelectedPos!=100) {
            if (mCurrentSelectedPos == position) {
                // Indexes the selected list by mCurrentSelectedPos, which equals position here.
                // Both lists must be at least as long as getItemCount.
                holder.ivImage.setImageResource(mList_sel.get(mCurrentSelectedPos));
            } else {
                holder.ivImage.setImageResource(mList_normat.get(position));
            }
        }

    }

    @Override
    public BeautyViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return new BeautyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beauty, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count comes from the selected list, so the normal list must match its length.
        return mList_sel.size();
    }

    public static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv);

        }


    }
}

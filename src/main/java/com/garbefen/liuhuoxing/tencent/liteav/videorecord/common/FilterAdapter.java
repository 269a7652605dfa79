/*
 * RecyclerView adapter for filter tiles built from a list of FilterParam. The selected tile shows
 * a mask and a seek bar set to a shared progress value. Binding the selected tile writes that
 * progress back into its item and tells an OnSelectNone listener whether the selection is the none
 * entry.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common.widget.BaseRecyclerAdapter;

import java.util.List;

public class FilterAdapter extends BaseRecyclerAdapter<FilterAdapter.BeautyViewHolder> {

    /**
     * 100 means no selection; while it holds, onBindVH leaves every mask and seek bar hidden.
     */
    private int mCurrentSelectedPos = 100;
    List<FilterParam> data;
    /**
     * Progress shown on the selected tile, copied into its FilterParam during binding.
     */
    private int progress;

    public int getCurrentProgress(int pos) {
        // Returns 0 when there is no list; otherwise pos must be a valid index.
        return data == null ? 0 : data.get(pos).progress;

    }

    public void setCurrentSelectedFilter(int pos) {
        int tPos = mCurrentSelectedPos;
        mCurrentSelectedPos = pos;
        // Restores the progress the item last stored, for example 60 if it was left at 60.
        progress = data.get(pos).progress;

        notifyItemChanged(tPos);
        notifyItemChanged(mCurrentSelectedPos);
    }

    /**
     * Overrides the stored progress. The new value reaches the item only when the notify calls
     * rebind it.
     */
    public void setCurrentSelectedFilter(int pos, int progress) {
        int tPos = mCurrentSelectedPos;
        mCurrentSelectedPos = pos;
        this.progress = progress;
        notifyItemChanged(tPos);
        notifyItemChanged(mCurrentSelectedPos);
    }


    public FilterAdapter(List<FilterParam> mList_filter, OnSelectNone onSelectNoneListener) {
        this.data = mList_filter;
        this.onSelectNoneListener = onSelectNoneListener;
    }

    OnSelectNone onSelectNoneListener;

    @Override
    public void onBindVH(BeautyViewHolder holder, int position) {
        final FilterParam item = data.get(position);
        holder.ivImage.setImageResource(item.imgRes);
        // name holds a string resource id, not text.
        holder.tvName.setText(holder.tvName.getResources().getString(item.name));
        // Both are hidden first, because recycled holders may still show a previous selection.
        holder.mask.setVisibility(View.INVISIBLE);
        holder.seekbar.setVisibility(View.INVISIBLE);

        if (mCurrentSelectedPos != 100) {
            if (mCurrentSelectedPos == position) {
                holder.mask.setVisibility(View.VISIBLE);
                holder.seekbar.setProgress(progress);
                item.progress = progress;
                // The none entry, identified by its string resource, never shows a seek bar. The
                // listener hears true for it and false for any other selection, on every bind of
                // the selected row.
                if (item.name == R.string.none) {
                    holder.seekbar.setVisibility(View.INVISIBLE);
                    if (onSelectNoneListener != null)
                        onSelectNoneListener.selectNone(true);
                } else {
                    holder.seekbar.setVisibility(View.VISIBLE);
                    if (onSelectNoneListener != null)
                        onSelectNoneListener.selectNone(false);
                }
            } else {
                holder.mask.setVisibility(View.INVISIBLE);
                holder.seekbar.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public BeautyViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return new BeautyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        View mask;
        SeekBar seekbar;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv);
            mask = itemView.findViewById(R.id.mask);
            seekbar = (SeekBar) itemView.findViewById(R.id.seekbar);
        }


    }


    public interface OnSelectNone {
        void selectNone(boolean isBack);
    }

    public int getmCurrentSelectedPos() {
        return mCurrentSelectedPos;
    }
}

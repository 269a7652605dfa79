/*
 * Forwards view holder creation to onCreateVH; binding attaches the row click handler first and
 * then runs onBindVH, so a subclass may still replace that handler.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of the recorder's and editor's horizontal lists: subclasses build and bind their rows in
 * onCreateVH/onBindVH; a click on a row reaches the OnItemClickListener with the row's position.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Read at click time, so it may be set after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public abstract VH onCreateVH(ViewGroup parent, int viewType);

    public abstract void onBindVH(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at click time, so a row shifted by later inserts or
                // removals reports its current place; clicks during a pending change (NO_POSITION)
                // are dropped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        onBindVH(holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

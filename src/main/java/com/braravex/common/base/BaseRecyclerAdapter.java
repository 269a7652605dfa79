/*
 * Adapts a list of beans to a RecyclerView, optionally framed by one header view above and one
 * footer view below, or replaced by a single empty-state row. getItemCount and getItemViewType lay
 * out the positions: header first, then one row per bean, then the footer. onCreateViewHolder
 * builds fixed holders for the special rows and passes every other type to the subclass's
 * onCreateView. onBindViewHolder shifts positions past the header before calling onBindData.
 * setNoData switches the list to the empty row, and setDataShow switches it back.
 */
package com.braravex.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravex.common.R;

import java.util.List;

/**
 * recyleView 适配器基类
 *
 * @param <T>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * Used to inflate the empty-state layout and to resolve its icon.
     */
    protected Context mContext;
    /**
     * View types of the special rows; a data row uses its own position as its view type instead.
     */
    public static final int ITEM_HEADER = 10001;
    public static final int ITEM_FOOTER = 10002;
    public static final int ITEM_NODATA = 10003;

    private View mHeaderView;
    private View mFooterView;

    /**
     * When true, getItemCount reports exactly one row, the empty-state row.
     */
    private boolean mNoData;

    /**
     * Holds the list the caller passed in, so setData and clearData change that same list in
     * place.
     */
    protected List<T> mBeans;
    /**
     * Only stored here, for subclasses to use.
     */
    protected Handler handler;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mBeans = datas;
        mContext = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> datas, Handler handler) {
        mBeans = datas;
        mContext = context;
        this.handler = handler;
    }

    /**
     * 设置展示的数据
     */
    public void setDataShow(List<T> datas) {
        // Cleared first so that getItemCount counts the beans again rather than the single empty
        // row.
        mNoData = false;
        setData(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends to the list already held, or adopts the given list when none is held. It does not
     * notify the RecyclerView, so a caller must refresh it or use setDataShow.
     */
    public void setData(List<T> datas) {
        if (mBeans != null) {
            mBeans.addAll(datas);
        } else {
            mBeans = datas;
        }
    }

    public List<T> getmBeans() {
        return mBeans;
    }

    public void clearData() {
        // Empties the list without notifying the RecyclerView, which must be refreshed separately.
        if (mBeans != null) {
            mBeans.clear();
        }
    }

    /**
     * 添加header
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always sits at position 0.
        notifyItemInserted(0);//刷新界面
    }

    /**
     * 添加footView
     */
    public void setFootView(View footView) {
        mFooterView = footView;
        // The field is set first, so getItemCount already includes the footer and its last
        // position is the footer's.
        notifyItemInserted(getItemCount() - 1);//刷新界面
    }

    public void setNoData(boolean noData) {
        this.mNoData = noData;
        notifyDataSetChanged();
    }

    public boolean ismNoData() {
        return mNoData;
    }

    /**
     * view 种类
     */
    @Override
    public int getItemViewType(int position) {
        // Header and footer are tested before mNoData. With a header, a footer and 3 beans,
        // position 0 is ITEM_HEADER, positions 1 to 3 return 1 to 3, and position 4 is
        // ITEM_FOOTER.
        if (mHeaderView != null && position == 0) {
            position = ITEM_HEADER;
        } else if (mFooterView != null && position == getHeaderCount() + mBeans.size()) {
            position = ITEM_FOOTER;
        } else if (mNoData) {
            position = ITEM_NODATA;
        }
        return position;
    }

    /**
     * 是否有头views
     */
    public int getHeaderCount() {
        return mHeaderView != null ? 1 : 0;
    }

    public abstract void onBindData(RecyclerView.ViewHolder holder, int position, int itemType);

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer types reuse the single stored views. Any other type, which is a
        // data position here, is created by the subclass.
        return viewType == ITEM_HEADER ? new HeaderViewHolder(mHeaderView)
                : viewType == ITEM_FOOTER ? new FooterViewHolder(mFooterView)
                : viewType == ITEM_NODATA ? new NoDataViewHolder(getNoDataView(parent))
                : onCreateView(parent, viewType);
    }

    /**
     * 空页面
     */
    protected View getNoDataView(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout, null, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_1);
        tv.setText(getNoDataStr());
        if (getNoDataIcon() != 0) {
            Drawable drawable = mContext.getResources().getDrawable(getNoDataIcon());
            // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
        }

        // Matches the parent in both directions so the empty message fills the list area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    protected int getNoDataStr() {
        return R.string.nodata;
    }

    /**
     * Zero means no icon is placed above the text.
     */
    protected int getNoDataIcon() {
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // Special rows are complete once created, so only data rows are bound.
        if (type == ITEM_HEADER || type == ITEM_FOOTER || type == ITEM_NODATA) return;
        // Skips past the header: with a header, adapter position 3 binds bean index 2.
        onBindData(holder, position - getHeaderCount(), type);
        if (mOnItemClickListener != null) {
            // A new listener is set on every bind, and a click reports the row's current adapter
            // position. Errors thrown by the callback are only logged.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int pos = holder.getAdapterPosition() - getHeaderCount();
                        mOnItemClickListener.onItemClick(BaseRecyclerAdapter.this, mBeans.get(pos), pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The empty state counts as exactly one row.
        if (mNoData) {
            count = 1;
        } else {
            // The header and the footer each add one row: 5 beans with both give 7, and with only
            // one of them give 6.
            if (mHeaderView == null && mFooterView == null) {
                count = mBeans != null ? mBeans.size() : 0;
            } else if (mHeaderView == null && mFooterView != null) {
                count = mBeans == null ? 1 : mBeans.size() + 1;
            } else if (mHeaderView != null && mFooterView == null) {
                count = mBeans != null ? mBeans.size() + 1 : 1;
            } else {
                count = mBeans != null ? mBeans.size() + 2 : 0;
            }
        }
        return count;
    }

    //item 的点击事件
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerView.Adapter adapter, T bean, int position);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}

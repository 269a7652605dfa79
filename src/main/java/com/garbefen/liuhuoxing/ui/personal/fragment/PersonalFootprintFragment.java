/*
 * Shows a paged two-column grid of notes fetched by the search-recommend presenter for the source
 * string given to newInstance, and keeps each entry in step with the note detail page. initView
 * reads the source from the arguments, sets up the list and starts the first load. onRefreshRequst
 * asks the presenter for the current page, and responSearchRecommend passes the result to setData.
 * A click opens DetailNoteActivity with the whole list and remembers the position, and
 * onActivityResult writes the note returned for that request back into the same slot.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.adapter.ArticleAdapter;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchRecommendContract;
import com.garbefen.liuhuoxing.ui.explore.model.SearchRecommendModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchRecommendPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.ArrayList;
import java.util.List;

public class PersonalFootprintFragment extends BaseRecyclerViewFragment<SearchRecommendPresenter, SearchRecommendModel, ResNoteDetail> implements SearchRecommendContract.View {
    private static final String ARG_PARAM1 = "from";
    /**
     * Column count for the spacing decoration; setRecyclerLayoutManager passes its own literal 2,
     * so both values must be changed together.
     */
    int imageSpanCount = 2;
    String fromParam;
    /**
     * Index of the last clicked note, read back in onActivityResult to know which slot to replace.
     */
    private int selectPosition;
    /**
     * Request code that lets onActivityResult tell the detail page's result apart from any other.
     */
    private int REQUESTCODE_ARTICLE = 22;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param from source passed on to the request and the detail page.
     * @return A new instance of fragment PersonalFootprintFragment.
     */
    public static PersonalFootprintFragment newInstance(String from) {
        PersonalFootprintFragment fragment = new PersonalFootprintFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, from);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // Binds this view and the model held by the base class to the presenter that
        // onRefreshRequst calls.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected boolean supportMulPage() {
        // Turns on paging in the base class, which supplies the pageStart and pageNum sent with
        // each request.
        return true;
    }

    @Override
    protected void initView() {
        // fromParam is set before super.initView so it is already in place for the base setup and
        // the first request; without arguments it stays null and is sent as null.
        if (getArguments() != null) {
            fromParam = getArguments().getString(ARG_PARAM1);
        }
        super.initView();
        // Adds a 1.5dp gap, converted to pixels for this screen, between the cells of the
        // imageSpanCount columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(imageSpanCount, ScreenUtils.dip2px(getContext(), 1.5F), false));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        // Starts the first load as soon as the list is set up.
        onRefresh();

    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // The source string goes first and the second argument is sent as null; the page window
        // comes from the base class.
        mPresenter.requestSearchRecommend(fromParam, null, pageStart, pageNum);

    }

    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so a two-column grid fits this return
        // type.
        return new GridLayoutManager(getActivity(), 2);
    }


    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        // The adapter gets the same source string that the requests use.
        return new ArticleAdapter(getContext(), fromParam);
    }

    @Override
    public void onItemClick(final RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // A null bean opens nothing and leaves selectPosition unchanged.
        if (bean != null) {
            selectPosition = position;
            //open the detail page with the whole list and the clicked position
            Bundle bundle_action = new Bundle();
            // The adapter's list is sent as-is, so it must be an ArrayList of Parcelable items or
            // this cast throws.
            bundle_action.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) ((BaseRecyclerAdapter) mAdapter).getmBeans());
            bundle_action.putString("from", fromParam);
            // "op" carries the clicked note's category_id.
            bundle_action.putString("op", bean.category_id);
            // With "datas" and "current" the detail page gets the full list and the index of the
            // clicked note.
            bundle_action.putInt("current", position);
            // The result comes back through onActivityResult under REQUESTCODE_ARTICLE.
            startActivityForResult(DetailNoteActivity.class, bundle_action, REQUESTCODE_ARTICLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //replace the clicked item with the one returned by the detail page
        if (requestCode == REQUESTCODE_ARTICLE) {
            // No result intent means nothing came back, and the list stays as it was.
            if (data != null) {
                Bundle bundle = data.getExtras();
                ResNoteDetail item = bundle.getParcelable("data");
                // With no adapter yet or no "data" note in the extras, there is nothing to
                // replace.
                if (mAdapter != null && item != null) {
                    // bean.set below writes into this list at selectPosition, which must still be
                    // inside its size when the result arrives.
                    List<ResNoteDetail> bean = mAdapter.getmBeans();
                    // Replaces the element in the adapter's own list at the stored position and redraws it.
                    bean.set(selectPosition, item);
                    mAdapter.notifyItemChanged(selectPosition);
                }
            }
        }
    }


    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        // The presenter's page of notes is handed to the base class through setData.
        setData(datas);
    }
}

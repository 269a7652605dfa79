/*
 * Shows a paged list of channels loaded through the presenter's search index, with a header that
 * offers a "no channel" choice. Picking a row or the header button posts a ResNoteDetail on the
 * RxBus "select_channel" event and closes the screen. Pressing the keyboard search key, or
 * receiving a "success_create_channel" event, copies the field text into keyWords and shows a
 * ChannelSearchFragment in frame_content. That fragment is added once, then shown and refreshed on
 * later searches, and it is hidden again when the field is emptied.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.baserx.RxBus;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.KeyWords;
import com.garbefen.liuhuoxing.ui.explore.adapter.SearchChannelAdapter;
import com.garbefen.liuhuoxing.ui.explore.bean.ReqConHot;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchIndexContract;
import com.garbefen.liuhuoxing.ui.explore.fragment.ChannelSearchFragment;
import com.garbefen.liuhuoxing.ui.explore.model.SearchIndexModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchIndexPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AddChannelActivity extends BaseRecyclerViewActivity<SearchIndexPresenter, SearchIndexModel, ResNoteDetail>
        implements View.OnClickListener, TextView.OnEditorActionListener, SearchIndexContract.View {
    private View headView1;
    @BindView(R.id.et_keywords)
    EditText et_keywords;
    /**
     * Holds the last submitted field text; excuteSearch sets it before the search fragment is
     * added or refreshed, even when the text turns out blank.
     */
    public KeyWords keyWords = new KeyWords();
    FragmentManager fragmentManager;
    /**
     * Null until the first non-blank search; after that the same instance is toggled with
     * show/hide instead of being added again.
     */
    ChannelSearchFragment searchFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_channel;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.addchannel));
        onRefresh();

        // Inflated with no parent, so its layout params are not taken from the list; its only
        // wired button is btn_no_add.
        headView1 = LayoutInflater.from(mContext).inflate(R.layout.channel_head_one, null);
        headView1.findViewById(R.id.btn_no_add).setOnClickListener(this);
        mAdapter.setHeaderView(headView1);

        et_keywords.setOnEditorActionListener(this);
        fragmentManager = getSupportFragmentManager();

        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field changes anything here: the results are hidden, while
                // typing new text does not search until the search key is pressed.
                if (et_keywords.getText().toString().length() == 0) {
                    hindSearchFragment();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A newly created channel's title is put in the field and searched at once, so the search
        // results come from that title.
        mRxManager.on("success_create_channel", new Consumer<ResNoteDetail>() {
            @Override
            public void accept(ResNoteDetail channel) throws Exception {
                et_keywords.setText(channel.title);
                excuteSearch();
            }
        });
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // Asks for the "channel" index with an empty ReqConHot and the base class's current paging
        // values.
        mPresenter.requestSearchIndex("channel", new ReqConHot(), pageStart, pageNum);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new SearchChannelAdapter(this);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // A null bean leaves the screen open; otherwise the chosen channel goes out on
        // "select_channel" before finishing.
        if (bean != null) {
            RxBus.getInstance().post("select_channel",bean);
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //回车键
        if(actionId== EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager controlManager;
            controlManager= (InputMethodManager) et_keywords.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden before the search so the results area is not covered.
            controlManager.hideSoftInputFromWindow(AddChannelActivity.this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            excuteSearch();
            return true;
        }
        return false;
    }

    private void  excuteSearch(){
        keyWords.value = et_keywords.getText().toString();
        // Whitespace-only text such as "  " trims to length 0, so it is stored in keyWords but
        // starts no search.
        if (keyWords.value.trim().length() > 0) {
            searchKey();
        }
    }

    private void searchKey(){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first search only adds and commits the fragment. Later searches show it if hidden
        // and then call its onRefresh so it reloads for the new text.
        if (searchFragment == null) {
            searchFragment = ChannelSearchFragment.newInstance(12);
            ft.add(R.id.frame_content, searchFragment);
            ft.commit();
        } else {
            if (!searchFragment.isVisible()) {
                ft.show(searchFragment);
                ft.commit();
            }
            searchFragment.onRefresh();
        }
    }

    private void hindSearchFragment() {
        // Before the first search there is no fragment, so clearing the field does nothing.
        if (searchFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(searchFragment);
            ft.commit();
        }
    }

    @Override
    public void responSearchIndex(List datas) {
        hideLoading();
        // A null or empty response leaves the current rows untouched instead of clearing the list.
        if(datas!=null&&datas.size()>0){
            mAdapter.setDataShow(datas);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_add:
                //选择不加入频道
                ResNoteDetail noteDetail = new ResNoteDetail();
                RxBus.getInstance().post("select_channel",noteDetail);
                finish();
                break;
        }
    }
}

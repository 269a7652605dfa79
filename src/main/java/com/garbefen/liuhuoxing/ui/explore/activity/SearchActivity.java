package com.garbefen.liuhuoxing.ui.explore.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.KeyWords;
import com.garbefen.liuhuoxing.db.RecordsDao;
import com.garbefen.liuhuoxing.ui.explore.adapter.HotSearchAdapter;
import com.garbefen.liuhuoxing.ui.explore.adapter.NewSearchAdapter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResRecord;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchIndexContract;
import com.garbefen.liuhuoxing.ui.explore.fragment.SearchFragment;
import com.garbefen.liuhuoxing.ui.explore.model.SearchIndexModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchIndexPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.List;

public class SearchActivity extends BaseRecyclerViewActivity<SearchIndexPresenter, SearchIndexModel, ResNoteDetail>
        implements TextView.OnEditorActionListener, SearchIndexContract.View, View.OnClickListener {

    @BindView(R.id.et_keywords)
    EditText et_keywords;
    @BindView(R.id.btn_clear_keywords)
    ImageView mBtnClearKeywords;
    @BindView(R.id.btn_clear)
    TextView mBtnClear;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.rc_view_new)
    RecyclerView rc_view_new;
    NewSearchAdapter adapter;

    public KeyWords keyWords = new KeyWords();

    RecordsDao dao;
    FragmentManager fragmentManager;
    SearchFragment searchFragment;

    /**
     * Only flag_channel is set to 1111; flag_source starts at 0 and becomes 1111 only when the
     * page opens with keywords. The match decides the fragment mode in searchKeyLayout.
     */
    private int flag_source, flag_channel = 1111;

    private View headView1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * A GridLayoutManager is a LinearLayoutManager subclass, so the two-column grid fits this
     * return type. Each call makes a new instance, which lets rc_view_new get its own manager.
     */
    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {

        GridLayoutManager glm = new GridLayoutManager(this, 2);
        return glm;
    }

    @Override
    public void initView() {
        // Keywords passed in on open are saved to history before the lists are built, so they show
        // in the first history load.
        keyWords.value = getIntent().getStringExtra("keywords");
        if (StrUtil.isNotEmpty(keyWords.value)) {
            flag_source = flag_channel;
            dao = new RecordsDao(mContext);
            dao.insertData(keyWords.value);
        }

        // The base setup has to run before onRefresh, because onRefresh needs the list machinery
        // the base creates.
        super.initView();
        setHeadTopVisible(View.GONE);
        setTitle(getString(R.string.addchannel));
        onRefresh();
        et_keywords.setOnEditorActionListener(this);
        fragmentManager = getSupportFragmentManager();

        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text becomes empty the results fragment is cleared and hidden, so the
                // hot words and history show again.
                if (et_keywords.getText().toString().length() > 0) {
                    mBtnClearKeywords.setVisibility(View.VISIBLE);
                } else {
                    hindSearchFragment();
                    mBtnClearKeywords.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Covers the case where no keywords were passed in; setNewsKeywords below needs dao.
        if (dao == null) {
            dao = new RecordsDao(mContext);
        }
        rc_view_new.setLayoutManager(setRecyclerLayoutManager());
        adapter = new NewSearchAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter mAdapter, Object bean, int position) {
                if (bean != null && bean instanceof ResRecord) {
                    et_keywords.setText(((ResRecord) bean).name);
                    excuteSearch();
                }
            }
        });
        rc_view_new.setAdapter(adapter);

        // Needs both dao and adapter, so it must come after they are created.
        setNewsKeywords();
        if (StrUtil.isNotEmpty(keyWords.value)) {
            et_keywords.setText(keyWords.value);
            excuteSearch();
        }
    }

    private void setNewsKeywords() {
        List<ResRecord> datas = dao.queryData();
        // With no history rows, the history header and clear button are removed from the layout
        // (GONE), and the adapter still gets the null or empty list.
        if (datas != null && datas.size() > 0) {
            mTv1.setVisibility(View.VISIBLE);
            mBtnClear.setVisibility(View.VISIBLE);
        } else {
            mTv1.setVisibility(View.GONE);
            mBtnClear.setVisibility(View.GONE);
        }
        adapter.setDatas(datas);
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // Always loads the first page with 6 as the count; supportMulPage returns false, so no
        // later pages are requested.
        mPresenter.requestSearchIndex("hotwords", null, pageStart, 6);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected boolean refreshEnable() {
        return false;
    }

    @Override
    protected boolean supportMulPage() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new HotSearchAdapter(this);
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_clear_keywords, R.id.btn_clear})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_cancel:
                SearchActivity.this.finish();
                break;
            case R.id.btn_clear:
                // Deletes every stored keyword, then reloads so the header and clear button
                // disappear.
                dao.deleteData();
                setNewsKeywords();
                break;
            case R.id.btn_clear_keywords:
                // Emptying the text fires the watcher, which hides the fragment. excuteSearch then
                // does nothing, because the trimmed text is empty.
                et_keywords.setText("");
                excuteSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if (bean != null) {
            et_keywords.setText(bean.title);
            excuteSearch();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only action id 3 is handled; any other id returns false so the system processes it.
        if (actionId == 3) {
            InputMethodManager imm = (InputMethodManager) et_keywords.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            keyWords.value = et_keywords.getText().toString().trim();
            // Only the keyboard path, and opening with keywords, write history. Taps on existing
            // words do not add them again.
            if (keyWords.value.length() > 0) dao.insertData(keyWords.value);
            excuteSearch();
            flag = true;
        }
        return flag;
    }

    private void excuteSearch() {
        keyWords.value = et_keywords.getText().toString().trim();
        // Text that is blank after trimming does not search, so typing only spaces has no effect.
        if (keyWords.value.trim().length() > 0) {
            searchKeyLayout();
            setNewsKeywords();
        }
    }

    /**
     * 切换到搜索结果
     */
    private void searchKeyLayout() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first search adds the fragment, with mode 1 when the page opened with keywords and 0
        // otherwise. Later searches reuse the fragment: they show it and call requestSearch.
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance(flag_source == flag_channel ? 1 : 0);
            ft.add(R.id.frame_content, searchFragment);
        } else {
            ft.show(searchFragment);
            searchFragment.requestSearch();
        }
        ft.commit();
    }

    private void hindSearchFragment() {
        if (searchFragment != null) {
            // The old results are cleared before hiding, so a later show does not briefly display
            // them.
            searchFragment.clearListContent();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(searchFragment);
            ft.commit();
        }
    }

    @Override
    public void responSearchIndex(List datas) {
        hideLoading();
        // An empty or null reply leaves the current hot-word list unchanged.
        if (datas != null && datas.size() > 0) {
            mAdapter.setDataShow(datas);
        }
    }
}

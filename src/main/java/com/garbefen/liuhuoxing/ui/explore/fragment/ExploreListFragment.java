/*
 * Shows articles for the search or explore screens in a two-column paged grid. Each page is
 * requested from the presenter with the from value and the host's keyword, and the results are
 * handed to the base setData. Tapping an article opens a detail screen with the whole current list
 * and remembers the position, so an edited item returned from that screen replaces the same row.
 * When from is "follow", the top and bottom layouts are shown and the adapter's create button
 * reads the device contacts, asking for the contacts permission first, then opens a friend screen
 * with the collected mobile numbers.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.KeyWords;
import com.garbefen.liuhuoxing.ui.explore.activity.ContactsFriendActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.adapter.ArticleAdapter;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchRecommendContract;
import com.garbefen.liuhuoxing.ui.explore.model.SearchRecommendModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchRecommendPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.widget.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索/发现--文章
 */
public class ExploreListFragment extends BaseRecyclerViewFragment<SearchRecommendPresenter, SearchRecommendModel, ResNoteDetail> implements SearchRecommendContract.View {

    @BindView(R.id.layout_top)
    View layout_top;
    @BindView(R.id.layout_bottom)
    View layout_bottom;

    ArticleAdapter adapter;
    String TAG = "ExploreListFragment";

    private String fromParam;
    private KeyWords keywords = new KeyWords();
    /**
     * Column count used by the grid spacing decoration; setRecyclerLayoutManager uses its own
     * literal 2, so the two values must change together.
     */
    int imageSpanCount = 2;

    /**
     * Index of the last tapped article, used by onActivityResult to put the returned item back at
     * the same row.
     */
    private int selectPosition;

    /**
     * Request code matched in onActivityResult to recognise results coming back from the detail
     * screen.
     */
    private int REQUESTCODE_ARTICLE = 22;


    public static ExploreListFragment newInstance(String from) {
        ExploreListFragment fragment = new ExploreListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_explorelist;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onRefresh() {
        // Resetting pageStart and hasNextPage before the request makes every refresh load the
        // first page again.
        pageStart = 0;
        hasNextPage = true;
        onRefreshRequst();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            fromParam = getArguments().getString("from");
        }
        super.initView();
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(imageSpanCount, ScreenUtils.dip2px(getContext(), 1.5f), false));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        // Moves the pull-to-refresh spinner down by 100dp, converted to pixels for the current
        // screen density.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, this.getResources().getDisplayMetrics()));
        onRefresh();

        layout_top.setVisibility("follow".equals(fromParam) ? View.VISIBLE : View.GONE);

        layout_bottom.setVisibility(!"follow".equals(fromParam) ? View.GONE : View.VISIBLE);
        // Relies on adapter having been assigned by getListAdapter before this point; without
        // that, this call would reach a null field.
        if ("follow".equals(fromParam))
            adapter.setOnCreateClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //动态获取权限申请
                    if (ContextCompat.checkSelfPermission(ExploreListFragment.this.getActivity(), Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        //权限没有通过
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                    } else {
                        //如果权限已经申请通过，直接调用方法

                        obtionContacts();
                    }
                }
            });


    }


    //重写监听返回函数
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Request code 1 matches the one sent from the create-button listener; contacts
                // are read only when the first result is granted, and otherwise a toast reports
                // the refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    obtionContacts();
                } else
                    ToastUitl.showShort("获取联系人的权限申请失败");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 实现的方法里不需要动态申请权限了
     */

    private void obtionContacts() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        //获取内容解析者对象
        ContentResolver resover = getActivity().getContentResolver();
        // Queries only the id and display name columns, which are read below by index 0 and 1.
        Cursor cursor = resover.query(uri, projection, null, null, null);

        //遍历每一个联系人
        StringBuffer arrBuf = new StringBuffer();
        int cons = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    cons++;
                    // 联系人的_id
                    Long contactsId = cursor.getLong(0);
                    // 获取联系人的姓名
                    String name = cursor.getString(1);

                    // 使用contactId去联系人的电话表中查询数据

                    String[] pronesProjection = {Phone.NUMBER};
                    // Looks up each contact's numbers in a separate query filtered by that
                    // contact's id.
                    Cursor phonesCusor = getActivity().getContentResolver().query(Phone.CONTENT_URI, pronesProjection, Phone.CONTACT_ID + "=" + contactsId, null, null);
                    //遍历每个联系人的电话号码
                    if (phonesCusor != null) {
                        if (phonesCusor.moveToFirst()) {
                            int pcons = 0;
                            do {

                                // Caps the numbers read for a single contact at 500.
                                if (pcons >= 500) {
                                    break;
                                }
                                // 获取联系人的电话号码
                                String phone = phonesCusor.getString(0);
                                pcons++;


                                // Example: a number stored as "138 0000 0000" loses its spaces and
                                // becomes "13800000000", which has 11 characters and starts with
                                // "1", so "NAME_13800000000," is appended; numbers of any other
                                // length or first digit are skipped.
                                if (phone.contains(" ")) {
                                    phone = phone.replace(" ", "");
                                }

                                if (phone.length() == 11 && phone.startsWith("1")) {
                                    arrBuf.append(name);
                                    arrBuf.append("_" + phone + ",");
                                }
                            } while (phonesCusor.moveToNext());
                        }
                        phonesCusor.close();
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }


        String returnStr = arrBuf.toString();

        if (returnStr.length()>0){
            // Drops the trailing comma, leaving entries such as "A_13800000000,B_13900000000"
            // joined by commas for the friend screen.
            returnStr = returnStr.substring(0, returnStr.length() - 1);
            Bundle bundle = new Bundle();
            bundle.putString("data", returnStr);
            startActivity(ContactsFriendActivity.class, bundle);

        }
        else{
            // Shown when no contact had a number that passed the filter, including when the query
            // returned nothing.
            ToastUitl.showShort("你还没有通讯录好友哦");
        }


        Logger.i(TAG, "通讯录：" + returnStr);


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) context;
            // Keeps the host's KeyWords object itself, so each refresh reads the keyword value
            // currently set on it; outside SearchActivity, the empty instance created at
            // construction is used.
            this.keywords = activity.keyWords;
        }
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        Logger.i("搜索参数" + fromParam + " " + keywords.value + " " + pageStart + " " + pageNum + " " + String.valueOf(mPresenter));
        // The request is sent only once the presenter exists, and it passes fromParam as the first
        // argument of requestSearchRecommend.
        if (keywords != null && mPresenter != null) {
            mPresenter.requestSearchRecommend(fromParam, keywords.value, pageStart, pageNum);
        }
    }

    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {
        return new WrapContentGridLayoutManager(getActivity(), 2);
    }


    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        adapter = new ArticleAdapter(getContext(), fromParam);
        return adapter;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);

        if (bean != null) {
            selectPosition = position;
            Bundle bundle = new Bundle();
            // The adapter's bean list is cast to ArrayList so the whole list can be passed as
            // parcelables, and current tells the detail screen which item was tapped.
            bundle.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) ((BaseRecyclerAdapter) mAdapter).getmBeans());
            bundle.putString("from", fromParam);
            bundle.putString("op", null);
            bundle.putInt("current", position);
            startActivityForResult(DetailNoteActivity.class, bundle, REQUESTCODE_ARTICLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data came back; the returned bean is read from
        // its extras under "data".
        if (requestCode == REQUESTCODE_ARTICLE && data != null) {
            ResNoteDetail bean = data.getExtras().getParcelable("data");
            if (mAdapter != null && bean != null) {
                // This replaces the stored item in place and notifies the adapter so the row
                // is rebound with the change.
                mAdapter.getmBeans().set(selectPosition, bean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        // Passes the page unchanged to the base class setData.
        setData(datas);
    }

    public void clearList() {
        // Resets paging and empties the adapter so the next refresh builds the list again from its
        // first page.
        pageStart = 0;
        hasNextPage = true;
        if (mAdapter != null && mAdapter.getmBeans() != null) {
            mAdapter.getmBeans().clear();
            mAdapter.notifyDataSetChanged();

        }
    }
}

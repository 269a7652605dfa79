/*
 * Lists the user's address-book contacts in two labelled groups, taken from the response's in and
 * not_in lists. The user can follow or unfollow a contact, invite one by SMS, or open a profile.
 * The contact data arrives as a string extra and is sent unchanged to requestAddressBook; an empty
 * extra closes the screen at once. A tap on a row's button stores that row in info, and in
 * followInfo for follows. The presenter's responses then flip the row's state and redraw it by its
 * stored position.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.adapter.ContactsFriendAdapter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContacts;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContactsGroup;
import com.garbefen.liuhuoxing.ui.explore.bean.ResMsgContent;
import com.garbefen.liuhuoxing.ui.explore.contract.ContactsFriendContract;
import com.garbefen.liuhuoxing.ui.explore.model.ContactsFriendModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.ContactsFriendPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ContactsFriendActivity extends BaseRecyclerViewActivity<ContactsFriendPresenter, ContactsFriendModel, ResContacts> implements ContactsFriendContract.View, View.OnClickListener {

    /**
     * Raw address-book payload from the "data" extra, sent unchanged on each refresh.
     */
    String data;
    TextView tag_1;
    TextView tag_2;
    /**
     * Last row tapped for a follow, an invite or a profile. The invite response reads its mobile,
     * and success_follow events update it.
     */
    ResContacts info;
    /**
     * The row whose follow button was tapped last; follow results update this row.
     */
    ResContacts followInfo;
    ContactsFriendAdapter mAdapter;
    @Override
    public void initView() {
        super.initView();
        data = getIntent().getStringExtra("data");
        // finish() does not return, so initView returns after it and no refresh request is
        // sent with the empty data.
        if (!StrUtil.isNotEmpty(data)) {
            ToastUitl.showShort("通讯录信息为空");
            finish();
            return;
        }
        setTitleView(0,R.string.tongxunluhaoyou,-1);
        onRefresh();
        // Each "success_follow" event sets the follow flag of the row held in info from
        // is_followed and redraws that row. Nothing happens if no row has been tapped yet.
        mRxManager.on("success_follow", new Consumer<ResUserInfo>() {
            @Override
            public void accept(ResUserInfo data) throws Exception {
                if (info != null) {
                    info.is_follow = data.is_followed;
                    mAdapter.notifyItemChanged(info.getPosition());
                }
            }
        });
        setBgColor(R.color.c_141414);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
    }

    @Override
    protected boolean supportMulPage() {
        // Returning false opts out of the base class's multi-page support. requestAddressBook
        // takes no page arguments, so the whole list comes in one response.
        return false;
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        mPresenter.requestAddressBook(data);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        // The adapter gets this activity as its click listener, so the follow and invite buttons
        // in each row call onClick below.
        mAdapter = new ContactsFriendAdapter(mContext, ContactsFriendActivity.this);
        return mAdapter;
    }

    /**
     * Flips the stored row's follow flag locally instead of reloading, then redraws the row by the
     * position the row object carries.
     */
    private void changeView() {
        if (followInfo != null) {
            followInfo.reverseFollowed();
            mAdapter.notifyItemChanged(followInfo.getPosition());
        }
    }

    @Override
    public void responAddressBook(ResContactsGroup bean) {
        // A null response leaves the current list unchanged.
        if (bean != null) {
            List<ResContacts> tempData = new ArrayList<>();
            if (bean.in != null && bean.in.size() > 0) {
                // A ResContacts that carries only a tag name serves as a header row. With 2
                // contacts in in and 3 in not_in, the list gets 7 rows: header, 2, header, 3. An
                // empty or null group gets no header.
                ResContacts tag1 = new ResContacts();
                tag1.setTagName(getString(R.string.yjrlhx));
                tempData.add(tag1);
                tempData.addAll(bean.in);
            }
            if (bean.not_in != null && bean.not_in.size() > 0) {
                ResContacts tag2 = new ResContacts();
                tag2.setTagName(getString(R.string.yqjrlhx));
                tempData.add(tag2);
                tempData.addAll(bean.not_in);
            }
            setData(tempData);
        }
    }

    @Override
    public void responInviteContacts(ResMsgContent bean) {
        if (bean!=null&&info!=null){
            // Opens a messaging app addressed to the stored contact's mobile, with the
            // server-supplied text as the body; the user still sends it.
            Uri smstoUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_VIEW, smstoUri);
            intent.putExtra("address", info.mobile);
            intent.putExtra("sms_body", bean.msg_content);
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);
        }
    }

    @Override
    public void responAddFollow() {
        // Both add and cancel just flip the local flag, because the request was chosen from that
        // flag.
        changeView();
    }

    @Override
    public void responCancelFollow() {
        changeView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_follow:
                // The tapped button's tag holds its ResContacts; it is kept in followInfo so the
                // response can update that row.
                info = (ResContacts) v.getTag();
                if (info!=null){
                    followInfo = info;
                    // isFollowed picks the request, so each tap asks for the opposite of the row's
                    // current state.
                    if (info.isFollowed())
                        mPresenter.requestCancelFollow(info.uid);
                    else
                        mPresenter.requestAddFollow(info.uid);
                }
                break;
            case R.id.btn_invitation:
                // An invite also sets info, and responInviteContacts reads info.mobile, so the SMS
                // goes to whichever row info holds when the response arrives.
                info= (ResContacts) v.getTag();
                mPresenter.requestInviteContacts(info.mobile);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResContacts bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // Rows with an empty uid do nothing. For any other row, info is set before the profile
        // opens, so a later success_follow event updates this row.
        if (bean!=null&& StrUtil.isNotEmpty(bean.uid)){
            info = bean;
            Bundle b = new Bundle();
            b.putString("uid", bean.uid);
            startActivity(PersonalHomeActivity.class, b);
        }
    }

}

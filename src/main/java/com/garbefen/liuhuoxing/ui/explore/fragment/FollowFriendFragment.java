/*
 * Shows a paged feed of notes requested from the presenter under the "follow" type, and lets the
 * user like, comment on, reply to, share and open each note from its list item. Every item tap
 * first stores the tapped note and its row in mCurrentData and mCurrentIndex. The presenter's
 * response callbacks and the RxManager events for share and comment success then update that
 * stored note's counters and redraw only that row. Comments and replies are typed in a floating
 * editor, and its submit handler sends the text with the reply target kept in toUId and toNick. A
 * separate create button reads the device contacts, once the contacts permission is granted, into
 * one comma-joined string and hands it to ContactsFriendActivity.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.CommentActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.ContactsFriendActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.adapter.FollowFriendAdapter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.ArticleContract;
import com.garbefen.liuhuoxing.ui.explore.model.ArticleModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.ArticlePresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.widget.AdPopup;
import com.garbefen.liuhuoxing.widget.RewardMMCDialog;
import com.garbefen.liuhuoxing.widget.SharePopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FollowFriendFragment extends BaseRecyclerViewFragment<ArticlePresenter, ArticleModel, ResNoteDetail> implements ArticleContract.View, FollowFriendAdapter.OnItemClickListener, View.OnClickListener {
    String TAG = "FollowFriendFragment";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_follow_friend;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Binds this fragment as the view and mModel as the model, so the presenter's respon*
        // results come back to the methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        super.initView();
        // Loads the first page by going through onRefresh, which resets paging before requesting.
        onRefresh();
        setBackgroundColr(R.color.c_141414);
        // Every tap inside a list item arrives in onItemClick with the item's note and position.
        madapter.setOnItemClick(this);

        //分享成功后回调
        mRxManager.on("share_success", new Consumer<ShareDataBean>() {
            @Override
            public void accept(ShareDataBean share) throws Exception {
                Logger.i("分享成功,调用接口");
                if ("note".equals(share.type)) {
                    if (mCurrentData != null) {
                        mPresenter.requestShareBack("note", mCurrentData.id);
                    }
                }
            }
        });

        //评论成功后回调,
        mRxManager.on("success_comment", new Consumer<ResPraise>() {
            @Override
            public void accept(ResPraise data) throws Exception {
                if (mCurrentData != null) {
                    if (data != null) {
                        mCurrentData.comment = data.current_num;
                        mCurrentData.hot_comments = data.hot_comments;
                        refreshCurrentData();
                    }
                }
            }
        });

        madapter.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, a request is made with request code 1, and contacts are
                // read later in onRequestPermissionsResult. With it, they are read right away.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},1);
                }else {
                    obtionContacts();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled here. Every request still reaches the superclass
        // afterwards.
        if (requestCode == 1) {
            // An empty result array, as on a cancelled request, counts as a denial and shows the
            // failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){  // 权限被用户同意
                obtionContacts();
            }else {
                ToastUitl.showShort("获取联系人的权限申请失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a "name_number" list from the contacts. One query gets every contact's id and name,
     * then a second query per contact fetches that contact's phone numbers by CONTACT_ID. Both
     * cursors are closed after use.
     */
    private void obtionContacts(){
        Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
        String[] projects = new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        Cursor contactslistcursor = getActivity().getContentResolver().query(contactsUri, projects, null, null, null);
        StringBuffer arrBuf = new StringBuffer();
        int i = 0;
        if (contactslistcursor != null && contactslistcursor.moveToFirst()) {
            do {
                // Indices 0 and 1 follow the order of the projection array: id, then display name.
                Long id = contactslistcursor.getLong(0);
                String name = contactslistcursor.getString(1);
                // 以第一步获得的ID作为参数，通过ContentResolver查询该联系人的电话
                String[] phoneProjection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor phonesCusor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                int j = 0;
                if (phonesCusor != null && phonesCusor.moveToFirst()) {
                    do {
                        // At most 500 phone rows are examined for any one contact. Rows beyond
                        // that are skipped.
                        if (j >= 500) {
                            break;
                        }
                        String num = phonesCusor.getString(0);
                        // Only spaces are removed before the length test. "123 4567 8901" becomes
                        // "12345678901", which has 11 characters and starts with 1, so it is kept.
                        // "123-4567-8901" keeps its dashes, has 13 characters and is dropped.
                        if (num.contains(" ")) {
                            num = num.replace(" ", "");
                        }
                        if (num.length() == 11 && num.startsWith("1")) {
                            // Each kept number adds "name_number,". A contact with two qualifying
                            // numbers therefore appears twice, and a contact with none adds
                            // nothing.
                            arrBuf.append(name);
                            arrBuf.append("_" + num + ",");
                        }
                        j++;
                    } while (phonesCusor.moveToNext());
                }
                if (phonesCusor != null) {
                    phonesCusor.close();
                }
                i++;
            } while (contactslistcursor.moveToNext());
        }
        if (contactslistcursor != null) {
            contactslistcursor.close();
        }

        String returnStr = arrBuf.toString();
        if (returnStr.length() > 0) {
            // Drops the trailing comma. For example, "A_12345678901,B_19876543210," becomes
            // "A_12345678901,B_19876543210" before it goes into the bundle under "data".
            returnStr = returnStr.substring(0, returnStr.length() - 1);
            Bundle bundle = new Bundle();
            bundle.putString("data",returnStr);
            startActivity(ContactsFriendActivity.class,bundle);
        } else {
            ToastUitl.showShort("你还没有通讯录好友哦");
        }
        Logger.i(TAG, "通讯录：" + returnStr);
    }


    @Override
    public void onRefresh() {
        // Resets paging to the first page and re-enables loading further pages before the request
        // goes out.
        pageStart = 0;
        hasNextPage = true;
        onRefreshRequst();
    }

    FollowFriendAdapter madapter;

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        // The adapter is kept in madapter so the click listeners and single-row refreshes can
        // reach it.
        madapter = new FollowFriendAdapter(this);
        return madapter;
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        if (mPresenter != null) {
            // Asks for the "follow" feed at the current pageStart and pageNum. The page comes back
            // through responSearchRecommend.
            mPresenter.requestSearchRecommend("follow", null, pageStart, pageNum);
        }
    }

    /**
     * The note from the most recent item tap. The share, like and comment responses write their
     * server counts into this object.
     */
    private ResNoteDetail mCurrentData;
    /**
     * Adapter position of mCurrentData. refreshCurrentData redraws only this row, so it relies on
     * the position still matching the note when a response arrives.
     */
    private int mCurrentIndex;

    @Override
    public void onItemClick(View view, ResNoteDetail bean, int position) {
        // Taps with a null note are ignored. The note and position are stored before the switch,
        // so every branch and every later callback works on this item.
        if (bean != null) {
            mCurrentData = bean;
            mCurrentIndex = position;
            switch (view.getId()) {
                case R.id.heart_button: //点赞
                    mPresenter.noteParise(bean.id);
                    break;
                case R.id.icon_message:// 评论
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", mCurrentData);
                    commentFromId = System.currentTimeMillis();
                    bundle.putLong("fromid", commentFromId);
                    startActivity(CommentActivity.class, bundle);
                    commendActivityShowFlag = true;
                    break;
                case R.id.icon_share://分享
                    sharePopup = new SharePopup(getActivity(), "note", bean.id, bean, false, false, false, false, false, this);
                    sharePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.cover_view://跳转到笔记详情
                    List<ResNoteDetail> noteDetails = new ArrayList<>();
                    noteDetails.add(bean);
                    Bundle bundle1 = new Bundle();
                    // Opens the note detail with "from" set to "detail" and the note id under
                    // "op".
                    bundle1.putString("from","detail");
                    bundle1.putString("op",bean.id);
                    startActivity(DetailNoteActivity.class, bundle1);
                    break;
                case R.id.btn_represent:// 代言
                    // Casts the host activity to BaseActivity, so hosting this fragment in any
                    // other activity type would throw ClassCastException here.
                    AdPopup adPopup = new AdPopup((BaseActivity) getActivity(), mCurrentData.uid,mCurrentData.nick);
                    adPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.tv_comment_1: //评论,回复功能

                    // Replies to the first hot comment only if it exists. The size check guards
                    // the get(0) call. The reply target and hint set here are what onSubmit later
                    // sends.
                    if (bean.hot_comments.size() >= 1) {
                        ResComment comment = bean.hot_comments.get(0);
                        toUIdHint = getString(R.string.huifu) + comment.nick;
                        toUId = comment.uid;
                        toNick = comment.nick;
                        FloatEditorActivity.openEditor(mActivity, editorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, 0, 0, R.id.et_content, toUIdHint));
                    }
                    break;
                case R.id.tv_comment_2: //评论,回复功能
                    // Same as the first comment, but it needs at least two hot comments, because
                    // it reads index 1.
                    if (bean.hot_comments.size() >= 2) {
                        ResComment comment2 = bean.hot_comments.get(1);
                        toUIdHint = getString(R.string.huifu) + comment2.nick;
                        toUId = comment2.uid;
                        toNick = comment2.nick;
                        FloatEditorActivity.openEditor(mActivity, editorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, 0, 0, R.id.et_content, toUIdHint));
                    }
                    break;
                case R.id.et_comment://弹出评论框
                    // Clearing the reply target makes the next submit a top-level comment with
                    // null toUId and toNick, and the editor opens with no hint.
                    toUIdHint = null;
                    toUId = null;
                    toNick = null;
                    FloatEditorActivity.openEditor(mActivity, editorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, 0, 0, R.id.et_content, null));
                    break;
                case R.id.tag_1: //标签跳列表
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", bean.category_id);
                    startActivity(ChannelDetailActivity.class, bundle2);
                    break;
                case R.id.face:
                // The avatar and the name share one branch that opens the author's personal page
                // by uid.
                case R.id.tv_name:  //跳到个人中心
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("uid", bean.uid);
                    startActivity(PersonalHomeActivity.class, bundle3);
                    break;
                default:
                    break;

            }
        }
    }


    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    //--------------------------> 以下是和评论相关  <-------------------------
    EditorCallback editorCallback = new EditorCallback() {
        @Override
        public void onAttached(ViewGroup view) {

        }

        @Override
        public void onSubmit(String commnet) {
            //上传评论数据服务器
            if (StrUtil.isNotEmpty(commnet) && mCurrentData != null) {
                mPresenter.requestCommentPublish(commnet, mCurrentData.id, toUId, "follow", toNick);
            }


        }

        @Override
        public void onCancel() {
        }
    };
    //评论回复,,如果是回复评论
    String toNick; //被回复者呢称
    String toUId; //被回复的uid
    String toUIdHint;
    SharePopup sharePopup; // 分享对话框
    long commentFromId; //来自Id
    boolean commendActivityShowFlag; //评论界面是否显示过了


    //刷新页面
    private void refreshCurrentData() {
        if (madapter != null) {
            // Redraws just the stored row rather than the whole list, so the rest of the page
            // keeps its scroll and state.
            madapter.notifyItemChanged(mCurrentIndex);
        }
    }


    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        setData(datas);
    }

    @Override
    public void responNoteParise(ResPraise data) {
        // mCurrentData is dereferenced without a check. The like request is only sent from a tap
        // that set it first. The like flag becomes "1", and the praise count is taken from the
        // server's current_num.
        mCurrentData.is_praise = "1";
        mCurrentData.praise = data.current_num;

        //奖励对话框
        if (data.mmc > 0) {
            RewardMMCDialog.showDialogForLoading(getActivity(), getString(R.string.dzjl), data.mmc + "");
        }
        refreshCurrentData();
    }

    @Override
    public void responNoteCollect(ResPraise datas) {
    }

    @Override
    public void responShareBack(ResPraise bean) {
        // The share count is replaced with the server's value, not incremented locally.
        mCurrentData.share = bean.current_num;
        refreshCurrentData();
    }

    @Override
    public void responNoteRead(ResPraise datas, String tp) {
    }

    @Override
    public void responAddFollow() {
    }

    @Override
    public void responResetSecret(String status) {
    }

    @Override
    public void responCommentPublish(ResPraise datas) {
        //评论奖励弹框
        if (datas != null && datas.mmc > 0) {
            RewardMMCDialog.showDialogForLoading(mActivity, getString(R.string.pljl), datas.mmc + "");
        }
        if (mCurrentData != null) {
            if (datas != null) {
                mCurrentData.comment = datas.current_num;
                mCurrentData.hot_comments = datas.hot_comments;
                refreshCurrentData();
            }
        }
    }

}

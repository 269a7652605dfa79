/*
 * Shows the comments of one note in a 400dp window pinned to the bottom of the screen, and lets
 * the user post a comment, reply to one, or toggle praise on one. initView reads the note and a
 * source id from the intent, and requests then go out through mPresenter. The respon... callbacks
 * update the list, the count label and the input field. A praise tap stores the comment and its
 * position, so the later response knows which row to change. Published comments and pause/resume
 * changes are posted on RxBus under fixed keys.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.SizeUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ResCommentPause;
import com.garbefen.liuhuoxing.ui.explore.adapter.CommentAdapter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.CommentContract;
import com.garbefen.liuhuoxing.ui.explore.model.CommentModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.CommentPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.widget.RewardMMCDialog;

import java.util.List;

public class CommentActivity extends BaseRecyclerViewActivity<CommentPresenter, CommentModel, ResComment> implements TextView.OnEditorActionListener, CommentContract.View, CommentAdapter.OnItemClickListener {
    /**
     * Note passed in under the "data" extra. When it is null, no comments are requested, nothing
     * can be posted or praised, and the count label keeps its layout text.
     */
    ResNoteDetail detail;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    String commentContent;
    /**
     * Reply target set by tapping a comment. Both stay null until then and are passed as they are
     * to requestCommentPublish.
     */
    String toUId;
    String toNick;
    /**
     * Row index and comment of the most recent praise tap. Both praise responses read them back,
     * so they update the comment tapped last.
     */
    private int praisePosition;
    private ResComment praiseComment;

    /**
     * Source id from the "fromid" extra, 0 when absent, carried in every pause/resume event.
     */
    long fromId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Show as a bottom sheet of fixed height
        Window win = this.getWindow();
        // Width fills the screen, height is 400dp converted to pixels for this display, and
        // gravity pins the window to the bottom edge.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = SizeUtils.dip2px(this, 400.0F);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        super.initView();
        setHeadTopVisible(View.GONE);
        detail = getIntent().getParcelableExtra("data");
        fromId = getIntent().getLongExtra("fromid", 0);
        setCommentCount();
        onRefresh();
        mAdapter.setOnItemClickListener(this);
        ed_content.setOnEditorActionListener(this);
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // pageStart and pageNum come from the base list activity; without a note there is nothing
        // to load.
        if (detail != null)
            mPresenter.requestComments(detail.id, pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter<ResComment> getListAdapter() {
        // The listener set here gets clicks on views inside a row, such as the praise widget and
        // the avatar. Whole-row clicks attached in initView arrive at the other onItemClick
        // overload.
        CommentAdapter mAdapter = new CommentAdapter(CommentActivity.this);
        mAdapter.setOnItemClick(this);
        return mAdapter;
    }

    @Override
    public void responComments(List<ResComment> datas) {
        setData(datas);
    }

    @Override
    public void responCommentPraise(ResPraise datas) {
        // The server's count replaces the local one, reversePraise flips the liked state, and only
        // the stored row is redrawn.
        praiseComment.up_num = datas.current_num;
        praiseComment.reversePraise();
        mAdapter.notifyItemChanged(praisePosition);
    }

    @Override
    public void responCancelPraise(ResPraise datas) {
        // Same update as a successful praise, since the response carries the new count either way.
        praiseComment.up_num = datas.current_num;
        praiseComment.reversePraise();
        mAdapter.notifyItemChanged(praisePosition);
    }

    //评论发布
    @Override
    public void responCommentPublish(ResPraise datas) {
        // current_num holds the note's new comment total, for example 12 after the twelfth
        // comment, and drives the count label.
        detail.comment = datas.current_num;
        setCommentCount();
        ed_content.setText("");
        //重新刷新评论列表
        onRefresh();
        // Subscribers of "success_comment" receive the same response object.
        RxBus.getInstance().post("success_comment", datas);
        // The reward dialog appears only when mmc is positive, and the amount is passed as a
        // string.
        if (datas.mmc > 0)
            RewardMMCDialog.showDialogForLoading(this, getString(R.string.pljl), datas.mmc + "");
    }

    private void setCommentCount() {
        if (detail != null) {
            // The count is passed as a string argument to the article_comment format resource.
            String string = String.format(getString(R.string.article_comment), detail.comment + "");
            mTvCount.setText(string);
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResComment bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // The hint shows the huifu prefix followed by the target's nick, and the uid and nick are
        // kept for the next send.
        ed_content.setHint(getString(R.string.huifu) + bean.nick);
        toUId = bean.uid;
        toNick = bean.nick;
    }

    @Override
    public void onItemClick(View itemView, ResComment bean, int position) {
        // Only the praise widget and the avatar are handled; any other id falls through with no
        // effect.
        switch (itemView.getId()) {
            case R.id.tpv_praise:
                if (detail == null || bean == null)
                    return;
                praisePosition = position;
                praiseComment = bean;
                // The comment's current state picks the request: a praised comment sends a cancel,
                // and any other sends a praise.
                if (bean.isPraise())
                    mPresenter.requestCancelPraise(bean.id, detail.id);
                else
                    mPresenter.requestCommentPraise(bean.id, detail.id);
                break;
            case R.id.riv_1:
                Bundle b = new Bundle();
                b.putString("uid", bean.uid);
                startActivity(PersonalHomeActivity.class, b);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the send action is handled. Returning false for other actions lets the editor apply
        // its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before sending, even when the trimmed text turns out empty
            // and nothing is sent.
            imm.hideSoftInputFromWindow(CommentActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            excuteSendComment();
            handled = true;
        }
        return handled;
    }

    //评论发布
    private void excuteSendComment() {
        commentContent = ed_content.getText().toString().trim();
        // Blank or whitespace-only input, or a missing note, sends nothing; the trimmed text is
        // what gets posted.
        if (commentContent.trim().length() > 0 && detail != null)
            mPresenter.requestCommentPublish(commentContent, detail.id, toUId, "follow", toNick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, and again on every pause with the flag set, carrying fromId so
        // subscribers can match the event to the fromid given at launch.
        ResCommentPause bean = new ResCommentPause();
        bean.setFromid(fromId);
        bean.setPause(false);
        RxBus.getInstance().post("comment_pause_and_resume", bean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ResCommentPause bean = new ResCommentPause();
        bean.setFromid(fromId);
        bean.setPause(true);
        RxBus.getInstance().post("comment_pause_and_resume", bean);
    }
}

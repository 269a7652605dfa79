/*
 * A feedback form. The header's right-hand text submits the content through the presenter, and the
 * success callback shows a toast and closes the screen.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.contract.FeedbackContract;
import com.garbefen.liuhuoxing.ui.personal.model.FeedbackModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.FeedbackPresenter;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements FeedbackContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        String content =mEdContent.getText().toString();
        // Empty content sends nothing. The first and third request arguments are always null.
        if (StrUtil.isNotEmpty(content)) mPresenter.requestFeedback(null,content,null);

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.yjfk));
        // Tapping this text is what calls onRightClick.
        setRightTxt(getString(R.string.submit));
    }



    @BindView(R.id.ed_content)
    EditText mEdContent;

    @Override
    public void responFeedback() {
        ToastUitl.showShort(getString(R.string.nbgyjyfkcg));
        finish();
    }
}

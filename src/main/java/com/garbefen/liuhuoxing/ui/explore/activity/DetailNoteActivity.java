/*
 * Hosts a RecommendPlayFragment in frame_content. It passes on the note list, the from and op
 * values, and the starting index taken from the intent. When the activity is opened by an
 * ACTION_VIEW link, the link's "id" query parameter replaces op and from becomes "detail". The
 * back button and system back both call resultCurrentDetailNote before leaving. Activity results
 * are forwarded to UMShareAPI so share flows can finish.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.BaseFragment;
import com.umeng.socialize.UMShareAPI;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.fragment.RecommendPlayFragment;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.List;

public class DetailNoteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept after it is added in initView.
     */
    BaseFragment fragment;
    @BindView(R.id.iv_back) View mIvBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detailnote;
    }

    @Override
    public void initPresenter() {
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                resultCurrentDetailNote();
                finish();
                break;
            default:
                break;
        }
    }

    private void resultCurrentDetailNote () {
    }

    @Override
    public void onBackPressed() {
        resultCurrentDetailNote();
        super.onBackPressed();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Missing extras pass through unchanged: the list and strings become null and current
        // falls back to 0.
        List<ResNoteDetail> datas = intent.getParcelableArrayListExtra("datas");
        String from = intent.getStringExtra("from");
        String op = intent.getStringExtra("op");
        int current = intent.getIntExtra("current",0);

        String action = intent.getAction();
        // A link keeps any list extras but overrides op and from; a link without data changes
        // nothing.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                op = uri.getQueryParameter("id");
                from = "detail";
            }
        }

        setStatusBarTranslucent();
        setHeadTopVisible(View.GONE);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        fragment = RecommendPlayFragment.newInstance(datas, from, op,current);
        ft.add(R.id.frame_content, fragment);
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Hosts the home screen's newest, recommended and followed tabs, swapping child fragments inside
 * one container, and overlays an upload fragment in a second container. A tab tap restyles the
 * three labels and builds one transaction that hides whatever showFragment points to, then adds or
 * shows the chosen child, creating each child on its first visit. The flags recommendHidden,
 * followHidden and indexHide decide whether the recommend and follow children are paused or
 * resumed when this fragment's own visibility changes. excuteUpload creates the upload child;
 * finishUploadFragment or onPause removes it, and finishing schedules a refresh one second later.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseFragment;
import com.braravex.common.commonutil.Logger;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

public class IndexFragment extends BaseFragment implements View.OnClickListener {
    String TAG = "IndexFragment";
    @BindView(R.id.upload_content)
    View mupload_content;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_zuixin)
    TextView mTvZuixin;
    @BindView(R.id.tv_follow)
    public TextView mTvFollow;
    RecommendPlayFragment recommendFragment;
    FollowFriendNewFragment followFragment;
    NewListFragment newFragment;
    private Fragment showFragment;
    /**
     * Both flags start true, so neither child counts as selected until a tab sets them; the newest
     * tab leaves both true.
     */
    boolean recommendHidden = true;
    boolean followHidden = true;
    /**
     * Mirrors this fragment's own hidden state and is pushed down to the children. While it is
     * true, recommendPlay and followPlay pause their child whichever tab is selected.
     */
    boolean indexHide = true;
    UploadFragment uploadFragment;
    /**
     * Set by finishUploadFragment when it is called while this fragment is not resumed, in place
     * of removing the upload child.
     */
    boolean needFinish = false;
    /**
     * When true, the next time an existing newest list is shown again it is refreshed once and the
     * flag is cleared. It starts true and is set again one second after an upload finishes.
     */
    boolean uploadFlag = true;

    /**
     * Forwards the flag only to children that already exist. A child created after this call does
     * not get the value from it.
     */
    public void setIndexHide(boolean indexHide) {
        this.indexHide = indexHide;
        if (recommendFragment != null) {
            recommendFragment.setIndexHide(indexHide);
        }
        if (followFragment != null) {
            followFragment.setIndexHide(indexHide);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Simulates a tap on the newest tab, so the first child shown goes through the same
        // styling and transaction path as a user tap.
        mTvZuixin.performClick();
    }

    /**
     * Pauses the recommend child if its tab is not selected or the whole index is hidden, and
     * resumes it otherwise. For example, with the index visible and recommend selected, false ||
     * false is false, so onResume runs. The child's lifecycle methods are called directly here,
     * not through the fragment manager.
     */
    private void recommendPlay() {
        if (recommendFragment != null) {
            if (recommendHidden || indexHide) {
                recommendFragment.onPause();
            } else {
                recommendFragment.onResume();
            }
        }
    }
    private void followPlay(){
        if (followFragment != null ){
            if (followHidden || indexHide) {
                followFragment.onPause();
            } else {
                followFragment.onResume();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is updated before recommendPlay and followPlay run, so both read the new hidden
        // state.
        setIndexHide(hidden);
        Logger.i(TAG, "首页 hidden = " + hidden);
        recommendPlay();
        followPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        // Any upload child is removed whenever this fragment pauses. commitAllowingStateLoss lets
        // the removal commit even if state has already been saved. Clearing the field makes the
        // next excuteUpload add a new child.
        if (uploadFragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Logger.i(TAG, "isVisible" + isResumed());
            ft.remove(uploadFragment);
            ft.commitAllowingStateLoss();
            uploadFragment = null;
        }
    }

    @OnClick({R.id.btn_search, R.id.tv_zuixin, R.id.tv_recommend, R.id.tv_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
                // The follow tab requires login. When the user is logged out, it opens the login
                // screen and leaves the current tab, its styling and the flags unchanged.
                if (UserUtils.isLogin()) {
                    mTvFollow.setTextColor(getResources().getColor(R.color.white));
                    mTvRecommend.setTextColor(getResources().getColor(R.color.c_99ffffff));
                    mTvZuixin.setTextColor(getResources().getColor(R.color.c_99ffffff));
                    ViewCompatibleUtils.setDrawableBop(getContext(), mTvFollow, R.drawable.shape_tab_line);
                    ViewCompatibleUtils.setDrawableBop(getContext(), mTvRecommend, 0);
                    ViewCompatibleUtils.setDrawableBop(getContext(), mTvZuixin, 0);
                    showFollow();
                    // These flags are written after the transaction is committed. They only affect
                    // play state through recommendPlay and followPlay, which run on the next
                    // onHiddenChanged.
                    recommendHidden = true;
                    followHidden = false;
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.btn_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.tv_zuixin:
                mTvZuixin.setTextColor(getResources().getColor(R.color.white));
                mTvFollow.setTextColor(getResources().getColor(R.color.c_99ffffff));
                mTvRecommend.setTextColor(getResources().getColor(R.color.c_99ffffff));
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvZuixin, R.drawable.shape_tab_line);
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvFollow, 0);
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvRecommend, 0);
                showNew();
                recommendHidden = true;
                followHidden = true;
                break;
            case R.id.tv_recommend:
                mTvRecommend.setTextColor(getResources().getColor(R.color.white));
                mTvFollow.setTextColor(getResources().getColor(R.color.c_99ffffff));
                mTvZuixin.setTextColor(getResources().getColor(R.color.c_99ffffff));
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvRecommend, R.drawable.shape_tab_line);
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvFollow, 0);
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvZuixin, 0);
                showRecommend();
                recommendHidden = false;
                followHidden = true;
                // Only this tab pushes a visible index state to its child directly. The field is
                // non-null here because showRecommend has just created the child if it was
                // missing.
                recommendFragment.setIndexHide(false);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other two tabs, this one shows a hidden upload child again, so the upload overlay
     * is visible only while the follow tab is selected.
     */
    private void showFollow() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideFragment(ft);

        if (followFragment == null) {
            followFragment = new FollowFriendNewFragment();
            ft.add(R.id.frame_content, followFragment);
        } else {
            ft.show(followFragment);
        }
        showFragment = followFragment;

        if (uploadFragment != null && uploadFragment.isHidden()) {
            ft.show(uploadFragment);
        }
        ft.commit();
    }

    private void showNew() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideFragment(ft);

        if (newFragment == null) {
            newFragment = NewListFragment.newInstance("new");
            ft.add(R.id.frame_content, newFragment);
        } else {
            ft.show(newFragment);
            // Applies only when an existing list is shown again; a newly added list loads its
            // first page in its own initView.
            if (uploadFlag){
                newFragment.onRefresh();
                uploadFlag = false;
            }
        }
        showFragment = newFragment;

        if (uploadFragment != null && uploadFragment.isVisible()) {
            ft.hide(uploadFragment);
        }
        ft.commit();
    }

    private void showRecommend() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideFragment(ft);

        if (recommendFragment == null) {
            recommendFragment = RecommendPlayFragment.newInstance(null, "top", null, 0);
            ft.add(R.id.frame_content, recommendFragment);
        } else {
            ft.show(recommendFragment);
        }
        showFragment = recommendFragment;

        if (uploadFragment != null && uploadFragment.isVisible()) {
            ft.hide(uploadFragment);
        }
        ft.commit();
    }

    /**
     * Hides only the tracked current child. Because every tab switch passes through here, at most
     * one of the three children is left visible in the container.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (showFragment != null) {
            ft.hide(showFragment);
        }
    }

    /**
     * Does nothing for a null upload. The first call adds an UploadFragment built from the upload;
     * later calls only show the existing child and do not pass the new upload to it. The listener
     * is attached to that same instance right after commit.
     */
    public void excuteUpload(ResUpload upload) {
        if (upload != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (uploadFragment == null) {
                uploadFragment = UploadFragment.newInstance(upload);
                ft.add(R.id.upload_content, uploadFragment);
            } else {
                ft.show(uploadFragment);
            }
            ft.commit();

            uploadFragment.setFinishListener(new UploadFragment.UploadFinishListener() {
                @Override
                public void finish() {
                    finishUploadFragment();
                }
            });
        }
    }

    /**
     * Acts only while resumed. It removes the upload child and, one second later, refreshes the
     * follow list if there is one and marks the newest list for refresh on its next show. When not
     * resumed, it only records needFinish.
     */
    public void finishUploadFragment() {
        if (isResumed()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (uploadFragment != null) {
                Logger.i(TAG, "isVisible" + isResumed());
                ft.remove(uploadFragment);
                ft.commitAllowingStateLoss();
                uploadFragment = null;
                // new Handler() uses the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread; the Runnable runs on that thread.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (followFragment != null) {
                            followFragment.onRefresh();
                        }
                        uploadFlag = true;
                    }
                }, 1000);
            }
        }else {
            needFinish = true;
        }
    }
}

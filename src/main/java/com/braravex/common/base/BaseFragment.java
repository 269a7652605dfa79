/*
 * Builds each fragment screen in onCreateView. It first resolves the host activity, then inflates
 * and binds the layout. Next it creates a fresh RxManager and the presenter and model named by the
 * type arguments. Finally it calls initPresenter and initView, in that order. Each view gets its
 * own RxManager, which is cleared in onDestroyView, so event subscriptions live only as long as
 * the view. The startActivity helpers build their Intent from getActivity(), so they work only
 * while the fragment is attached.
 */
package com.braravex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braravex.common.baserx.RxManager;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutResource() into rootView, binds it, and creates the RxManager
 * and the presenter/model named by the type arguments before initView().
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    protected T mPresenter;
    protected E mModel;
    protected RxManager mRxManager;

    protected abstract int getLayoutResource();

    protected abstract void initView();

    public void initPresenter() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context may not be an Activity; in that case mActivity stays null until onCreateView
        // falls back to getActivity().
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // Passing false leaves the view detached, because the fragment manager adds the returned
        // view to container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        mRxManager = new RxManager();
        // A raw subclass gets null here, so mPresenter and mModel can be null, and initPresenter
        // must allow for that.
        mPresenter = (T) BaseActivity.createTypeArgument(this, 0, BasePresenter.class);
        mModel = (E) BaseActivity.createTypeArgument(this, 1, BaseModel.class);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        // The presenter and model already exist at this point, so initPresenter can pass them to
        // setVM before initView uses them.
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets a new RxManager, so the old subscriptions end here.
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(intentFor(cls, bundle));
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intentFor(cls, bundle), requestCode);
    }

    /**
     * This relies on getActivity() as the Intent's context, so it must run while the fragment is
     * attached.
     */
    private Intent intentFor(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}

package com.braravex.common.base;

import android.content.Context;

/**
 * Presenter base. BaseActivity/BaseFragment create it by reflection and set mContext;
 * the screen then calls setVM(this, mModel) in initPresenter().
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    protected T mView;
    protected E mModel;

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }
}

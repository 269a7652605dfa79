package com.braravex.common.base;

/**
 * Base of BaseRecyclerViewFragment. Nothing is deferred: the view is built in onCreateView as in
 * BaseFragment, and subclasses start their first load from initView().
 */
public abstract class LazyFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {
}

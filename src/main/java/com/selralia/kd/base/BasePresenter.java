/*
 * Base for presenters, holding the view they drive once attachView has set it.
 */
package com.selralia.kd.base;

public abstract class BasePresenter<V> {

    protected V view;

    /**
     * 关联View
     */
    public void attachView(V view) {
        this.view = view;
    }

}

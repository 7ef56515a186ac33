/*
 * Base for paged presenters whose view is an ArrayView, requiring a getList(page, size, data)
 * entry point.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.view.ArrayView;

public abstract class MyListPresenter<V extends ArrayView> extends BasePresenter<V> {

    public abstract void getList(int page, int size, Object data);

}

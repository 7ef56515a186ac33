/*
 * Callbacks for a paged list: load data, append one page of items of type M, and show or hide
 * progress.
 */
package com.selralia.kd.view;

import java.util.List;

public interface ArrayView<M> {

    void loadData();

    void addNews(List<M> news, int page);

    void showProgress();

    void hideProgress();

}

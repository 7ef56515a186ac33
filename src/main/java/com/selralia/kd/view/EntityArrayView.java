/*
 * A paged list view of items of type M that also receives one entity of type E.
 */
package com.selralia.kd.view;

public interface EntityArrayView<E, M> extends ArrayView<M> {

    void model(E e);

}

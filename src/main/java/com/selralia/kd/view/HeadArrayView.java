/*
 * A paged list view of items of type M that also gets an entity of type E and a success notice.
 */
package com.selralia.kd.view;

public interface HeadArrayView<E, M> extends ArrayView<M> {

    void model(E e);

    void success();

}

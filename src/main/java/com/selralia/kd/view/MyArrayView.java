/*
 * A paged list view of items of type M that also gets a success notice.
 */
package com.selralia.kd.view;

public interface MyArrayView<M> extends ArrayView<M> {

    void success();

}

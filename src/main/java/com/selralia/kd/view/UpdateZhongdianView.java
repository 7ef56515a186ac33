/*
 * Two callbacks an implementer provides: one receives a value of type T, the other reports
 * success.
 */
package com.selralia.kd.view;

public interface UpdateZhongdianView<T> {

    void model(T t);

    void success();

}

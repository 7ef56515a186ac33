/*
 * Callbacks for two results of different types, one passed to yuguPrice and one to callDaijia.
 */
package com.selralia.kd.view;

public interface CallDaijiaEntityView<M1, M2> {

    void yuguPrice(M1 m1);

    void callDaijia(M2 m2);

}

/*
 * Callbacks delivering three results of independent types, each through its own method.
 */
package com.selralia.kd.view;

public interface EntityThreeView<M1, M2, M3> {

    void modelOne(M1 m1);

    void modelTwo(M2 m2);

    void modelThree(M3 m3);

}

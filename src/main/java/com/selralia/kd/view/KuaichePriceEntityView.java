/*
 * Callbacks delivering two results of independent types, through modelKuaida and
 * modelHujiaoKuaiche.
 */
package com.selralia.kd.view;

public interface KuaichePriceEntityView<M1, M2> {

    void modelKuaida(M1 m1);

    void modelHujiaoKuaiche(M2 m2);

}

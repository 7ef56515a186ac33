/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.selralia.kd.beans;

public class ChengjiZhongzhuanBean {
}

/*
 * Carries only an orderId, kept as a String.
 */
package com.selralia.kd.beans;

public class LuxianOrderBean {
	public String orderId;
}

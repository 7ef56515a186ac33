/*
 * Declares an empty class with no state or behaviour; only the type itself exists.
 */
package com.selralia.kd.netty.nettybean;

public class ConnectSuccessful {
}

/*
 * Generic reply: status code, message, and data of type T.
 */
package com.selralia.kd.network;

public class BaseEntityRes<T> {

    public int code;
    public String message;
    public T data;

}

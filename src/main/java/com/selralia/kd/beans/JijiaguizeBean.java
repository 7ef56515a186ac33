/*
 * Record with an int id and four String fields, including type.
 */
package com.selralia.kd.beans;

public class JijiaguizeBean {

    public int id;
    public String addtime;
    public String content;
    public String type;
    public String title;
}

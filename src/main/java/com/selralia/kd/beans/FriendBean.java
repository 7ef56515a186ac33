/*
 * Five String fields, some with capitalized names such as NickName and Tel.
 */
package com.selralia.kd.beans;

public class FriendBean {

    public String id;
    public String NickName;
    public String Tel;
    public String RemarkName;
    public String topc;
}

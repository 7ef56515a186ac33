/*
 * Message record with an int id. type and addtime are Strings.
 */
package com.selralia.kd.beans;

public class SystemNewsBean {

    public String content;
    public String type;
    public String addtime;
    public int id;
    public String title;
}

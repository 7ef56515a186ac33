/*
 * A name plus a phone list that is an empty ArrayList, not null, right after construction.
 */
package com.selralia.kd.beans;

import java.util.ArrayList;

public class Contacts {

    public String name;
    public ArrayList<String> phones=new ArrayList<>();


}

package com.selralia.kd.bean;

/**
 * A city abbreviation, or one follow-on character of a plate number, read from the
 * car number database.
 */
public class CarNumber {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

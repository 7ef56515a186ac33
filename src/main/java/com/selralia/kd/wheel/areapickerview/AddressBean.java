package com.selralia.kd.wheel.areapickerview;

import java.util.List;

/**
 * A province of region.json, with its cities and their districts. Each level has a label (its
 * name) and, above the districts, children.
 */
public class AddressBean {

    public String label;
    public List<CityBean> children;

    public String getLabel() {
        return label;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public static class CityBean {

        public String label;
        public List<AreaBean> children;

        public String getLabel() {
            return label;
        }

        public List<AreaBean> getChildren() {
            return children;
        }
    }

    public static class AreaBean {

        public String label;

        public String getLabel() {
            return label;
        }
    }
}

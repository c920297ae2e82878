package com.yd.lawyerclient.bean.area;

/**
 * Base class for managing location info
 */
public class Area {
    public String name;
    public String city_id;

    @Override
    public String toString() {
        // Pickers display options through toString, so a null name shows as "null".
        return name;
    }
}

/*
 * City entry: an Area plus the list of its child areas.
 */
package com.yd.lawyerclient.bean.area;

import java.util.List;

/**
 * City
 */
public class City extends Area {
    public List<Area> area;
}

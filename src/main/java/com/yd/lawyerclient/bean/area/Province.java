/*
 * Province entry: an Area plus the list of its cities.
 */
package com.yd.lawyerclient.bean.area;

import java.util.List;

/**
 * Province
 */
public class Province extends Area {
    public List<City> city;
}

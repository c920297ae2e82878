/*
 * Carries the CityData of the newly chosen city; the constructor stores the given reference
 * unchanged.
 */
package com.yd.lawyerclient.bean;

import com.yd.lawyerclient.bean.area.CityData;

/**
 * 位置更新后传递的事件
 */
public class LocationUpdatedEvent {
    // 用户最新选择的城市的详细数据
    public CityData cityData;

    public LocationUpdatedEvent(CityData cityData) {
        this.cityData = cityData;
    }
}

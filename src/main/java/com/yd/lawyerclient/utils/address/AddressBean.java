/*
 * Three-level address holder. A province has a name, a code and its cities; each city has a name,
 * a code and its districts. It has plain getters and setters only and does no lookups.
 */
package com.yd.lawyerclient.utils.address;

import java.util.List;

/**
 * assets/province_new.json 中的省份（省 - 市 - 区）
 */
public class AddressBean {
    private String name;
    /**
     * Codes are kept as strings, not numbers.
     */
    private String code;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * City level, static so it can be created without a province instance.
     */
    public static class CityListBean {
        private String name;
        private String code;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * The district level holds only a name, unlike the two levels above it, so districts have
         * no code here.
         */
        public static class AreaListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

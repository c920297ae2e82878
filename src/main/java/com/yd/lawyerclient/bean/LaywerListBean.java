/*
 * Holds a page of lawyers; its DataBean is also the base of the lawyer profile entry, and it is
 * the only bean of this group with a setter.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 律师列表（index/getLawyerUser）；isSelect只在选择律师的弹窗里用，服务器不发
 */
public class LaywerListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String avatar;
        private String real_name;
        private String phone;
        /**
         * Client-side selection flag; it defaults to false on every freshly built row, and
         * setSelect is the only way to change it.
         */
        private boolean isSelect;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}

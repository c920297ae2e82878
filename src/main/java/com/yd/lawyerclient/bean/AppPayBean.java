/*
 * Holds one payment option. Name, icon and type are fixed at construction, and only the selected
 * flag can change, through setPay.
 */
package com.yd.lawyerclient.bean;

/**
 * 支付方式列表的一项：名称、图标、是否选中、类型（1支付宝，2微信，3余额）
 */
public class AppPayBean {
    private String name;
    /**
     * A drawable resource id, which AppPayAdepter passes to setImageResource.
     */
    private int icon;
    private boolean isPay;
    private int type;

    public AppPayBean(String name, int icon, boolean isPay, int type) {
        this.name = name;
        this.icon = icon;
        this.isPay = isPay;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public int getType() {
        return type;
    }
}

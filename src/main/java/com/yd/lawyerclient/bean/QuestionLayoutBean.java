/*
 * Marks a list row as item (0x01) or header (0x02) layout; getItemType returns the constructor's
 * value.
 */
package com.yd.lawyerclient.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuestionLayoutBean implements MultiItemEntity {
    private int itemType;
    public static final int itemLayout=0x01;
    public static final int headLayout=0x02;
    public QuestionLayoutBean(int type){
        this.itemType=type;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}

package com.yd.lawyerclient.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuestionLayoutBean implements MultiItemEntity {
    private int itemType;
    public static final int itemLayout=0x01;
    /**
     * Both constants hold 0x01, so a head item and a normal item report the same item type.
     */
    public static final int headLayout=0x01;
    public QuestionLayoutBean(int type){
        this.itemType=type;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}

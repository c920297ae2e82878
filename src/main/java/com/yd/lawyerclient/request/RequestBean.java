package com.yd.lawyerclient.request;

/**
 * 先按此格式读出code和msg，成功后再按具体的Bean解析data
 */
public class RequestBean extends BaseCallModel {
}

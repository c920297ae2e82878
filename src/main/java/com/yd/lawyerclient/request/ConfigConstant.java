/*
 * Holds app-wide constants: key names, a request code, the API and H5 base addresses, and full H5
 * article addresses built from them. The host comes from the system property lawyerclient.host
 * when it is set, otherwise from a fixed default. These non-literal values are computed once, when
 * each interface is first initialised, so changing the property later has no effect.
 */
package com.yd.lawyerclient.request;

public class ConfigConstant {
    public interface Config {
        int REQUEST_CODE_SELECT = 1009;
        // 服务器地址可由系统属性 lawyerclient.host 指定（本机运行、测试时用）
        String APP_HOST = System.getProperty("lawyerclient.host", "http://app.lawclient.example/") + "api/";//接口的基地址
        String APP_HOST_H5 = System.getProperty("lawyerclient.host", "http://app.lawclient.example/");//H5页面的基地址
        /**
         * The plain strings in Config are key names; only the names are fixed here.
         */
        String KEY_CITY_NAME = "city_name";//城市名称
        String KEY_CITY_CODE = "city_code";//城市code
        String ISFIRST = "isFirst";     //是否为第一次运行标识
        String USER_TYPE = "user_type";
        String COOKIE = "cookie";
        String MEMBER_DISCOUNT = "member_discount";
        String MEMBER_VIP = "member_vip";
        String OPEN_VIP_PAGE = "question_hall_details";
        String QUESTION_HALL_DETAILS = "question_hall_details";


        String ISLOGIN = "isLogin";
        String AVATAR = "avatar";
        String NICKNAME = "nickname";
        String TOKEN = "token";
        String MYQUESTIONS = "myquestions";
        String ACCOUNT = "account";
        String USERID = "uid";
        String LEGAL_ADVICE_PAYS_THE_BILL = "legal_advice_pays_the_bill";
        String VIEW_GRAPHIC_QUESTIONS_PAY_FEES = "view_graphic_questions_pay_fees";
        String TELEPHONE_COMMUNICATION = "telephone_communication";
        String ENGAGE_IN_LAWSUIT = "engage_in_lawsuit";
        String PAY_FOR_A_LAWSUIT = "pay_for_a_lawsuit";
        String PAY_DA_GUAN_SI = "pay_da_guan_si";
        String LAWSUIT_MONEY = "lawsuit_money";
        String PROBLEM_MONEY = "problem_money";
        String CONSULT_MONEY = "consult_money";

        String I_READ_THE_SOLUTION = "i_read_the_solution";
        String REFERRAL_CODE = "referral_code";

        String PERSON_LAYWER_VIP = "person_laywer_vip";//当前律师为VIP
        String PRIVATE_LAWYER_PAYMENT = "private_lawyer_payment";//是否已选择私有律师
        String IS_PRIVATE = "is_private";//当前律师为私聊
        String PRIVATE_SAVE_MONEY = "private_save_money";//私聊

        String ANNUAL_CARD_PRIMARY_MONEY="annual_card_primary_money";
        String ANNUAL_CARD_PAY_MONEY="annual_card_pay_money";
        //是否绑定微信
        String USER_BIND_WX="user_bind_wx";
        //是否绑定支付宝
        String USER_BIND_ZFB="user_bind_zfb";


    }


    /**
     * Full page addresses formed by appending article paths to APP_HOST_H5; they differ only in
     * the article id. The property value is used as given, so it needs its own trailing slash for
     * these joins to form valid paths.
     */
    public interface Url {
        /**
         * 网站协议
         */
        String SITEAGREEMENT = Config.APP_HOST_H5 + "index/index/article/id/1.html";
        /**
         * 关于平台
         */
        String ABOUTPLATFORM = Config.APP_HOST_H5 + "index/index/article/id/2.html";
        /**
         * 诉讼费用
         */
        String FEESFORLITIGATION = Config.APP_HOST_H5 + "index/index/article/id/3.html";
        /**
         * 诉讼流程
         */
        String LITIGATIONPROCESS = Config.APP_HOST_H5 + "index/index/article/id/4.html";

    }

}

/*
 * Declares the app's HTTP endpoints for Retrofit to implement: each method is a POST to a path
 * relative to the base URL set in RetrofitHelper, and each returns an Observable of the response
 * body as a String. Methods with a @Body parameter send the caller's RequestBody as given, and
 * methods without one send an empty body. RetrofitHelper creates the implementation once and wraps
 * every method with thread scheduling.
 */
package com.yd.lawyerclient.request;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户实体类相关接口
 */

public interface RetrofitService {

    //测试数据
    @POST("index/getInterestList")
    Observable<String> getInterestList();
    //测试数据结束

    //账户相关****************************************************************************************************************
    @POST("index/register")
    Observable<String> appRegister(@Body RequestBody params);              //账号注册

    /**
     * Paths carry no leading '/', so Retrofit appends them to the base URL's path instead of
     * resolving them against the host root.
     */
    @POST("index/smsPush")
    Observable<String> appGetCheckCode(@Body RequestBody params);          //获取验证码

    /**
     * Each subscription executes a new call, so subscribing twice to the Observable returned here
     * sends two login requests.
     */
    @POST("index/login")
    Observable<String> appLogin(@Body RequestBody params);                 //账号登录

    /**
     * Retrofit sends path text unchanged, so this capitalised 'User/' prefix reaches the server as
     * written, unlike the lower-case 'user/' paths around it.
     */
    @POST("User/delUser")
    Observable<String> appCancelUser();                                    //注销账号

    @POST("user/getUserInfo")
    Observable<String> appGetUserInfo();                                   //获取用户信息

    @POST("user/editPassword")
    Observable<String> appModifyPassword(@Body RequestBody params);        //修改登陆密码

    @POST("user/setUserBasics")
    Observable<String> appModifyUserInfo(@Body RequestBody params);        //修改用户信息

    @POST("index/forgetPassword")
    Observable<String> appForgetPassword(@Body RequestBody params);        //忘记密码

    /**
     * Same path as editUserPhone further down; for the same body the two methods produce identical
     * requests.
     */
    @POST("user/editUserPhone")
    Observable<String> appModifyPhone(@Body RequestBody params);           //修改手机号
    //账户相关结束****************************************************************************************************************

    @POST("index/getRotationPhotoList")
    Observable<String> appIndexBanner(@Body RequestBody params);           //首页轮播图


    @POST("user/getUserConfig")
    Observable<String> appGetUserFeeConfigData();                          //获取用户费用配置数据


    /**
     * A RequestBody parameter bypasses the converter, so the content type and bytes the caller
     * built are sent as they are.
     */
    @POST("upload/upload")
    Observable<String> appUploadFile(@Body RequestBody params);            //上传文件

    @POST("user/userBindJg")
    Observable<String> appSetJgBindDeviceId(@Body RequestBody params);     //设置绑定极光设备ID


    //反馈相关****************************************************************************************************************
    @POST("user/setUserFeedback")
    Observable<String> appAddFeedBack(@Body RequestBody params);           //添加反馈

    @POST("user/getUserFeedbackList")
    Observable<String> appFeedBackList(@Body RequestBody params);          //获取反馈列表

    @POST("user/getUserFeedbackInfo")
    Observable<String> appFeedBackDetail(@Body RequestBody params);        //获取反馈内容
    //反馈相关结束****************************************************************************************************************


    @POST("user/userBind")
    Observable<String> appUserToWxBind(@Body RequestBody params);      //绑定微信


    //服务申请****************************************************************************************************************
    @POST("UserLawsuit/setFightLawsuit")
    Observable<String> appAddLawsuit(@Body RequestBody params);            //添加维权(法律咨询,律师代写)

    @POST("index/getHotLawsuitList")
    Observable<String> getHotLawsuitList(@Body RequestBody params);        //首页热门诉求会员列表

    /**
     * The Java method name and the route name differ here, as they do for getOrderList and
     * getCommonSenseList, so match server routes by path rather than by method name.
     */
    @POST("index/getLawyerUser")
    Observable<String> appQueryLawyer(@Body RequestBody params);           //查询律师申请是否通过

    @POST("index/getLawsuitList")
    Observable<String> getLawsuitList(@Body RequestBody params);           //获取诉求列表

    @POST("UserLawsuit/getLawsuitInfo")
    Observable<String> getLawsuitInfo(@Body RequestBody params);           //获取诉求详情

    @POST("user/getNewsList")
    Observable<String> getNewsList(@Body RequestBody params);              //获取系统消息

    @POST("user/delNews")
    Observable<String> delNews(@Body RequestBody params);                  //删除系统消息

    /**
     * Path is 'getMyOrderList' although the method is getOrderList; RetrofitHelper.getOrderList is
     * the wrapper that calls it.
     */
    @POST("UserLawsuit/getMyOrderList")
    Observable<String> getOrderList(@Body RequestBody params);             //获取所有订单列表

    @POST("UserLawsuit/setPrivateLegalAdvice")
    Observable<String> setPrivateLegalAdvice(@Body RequestBody params);    //设置律师文书私有

    @POST("UserLawsuit/setLegalAdvice")
    Observable<String> setLegalAdvice(@Body RequestBody params);           //设置法律顾问

    @POST("UserLawsuit/setUserMember")
    Observable<String> setUserMember(@Body RequestBody params);            //设置会员时间

    @POST("UserLawsuit/setUserPrivate")
    Observable<String> setUserPrivate(@Body RequestBody params);           //设置用户购买文书服务

    @POST("UserLawsuit/getMyOrderInfo")
    Observable<String> getMyOrderInfo(@Body RequestBody params);           //获取我的订单详情

    @POST("UserLawsuit/getLawsuitReplyList")
    Observable<String> getLawsuitReplyList(@Body RequestBody params);      //获取诉求回复列表

    /**
     * Posts to 'index/commonSenseList', a route under 'index/' rather than 'UserLawsuit/' like its
     * neighbours.
     */
    @POST("index/commonSenseList")
    Observable<String> getCommonSenseList(@Body RequestBody params);       //获取法律常识列表咨询列表

    @POST("user/getNewsInfo")
    Observable<String> getNewsInfo(@Body RequestBody params);              //获取系统消息详情

    @POST("UserLawsuit/setUserPayLawsuit")
    Observable<String> setUserPayLawsuit(@Body RequestBody params);        //在线律师立即咨询

    @POST("user/getUserMoneyList")
    Observable<String> getUserMoneyList(@Body RequestBody params);         //用户金额明细列表
    //服务申请结束****************************************************************************************************************

    @POST("User/getUserMoney")
    Observable<String> getUserMoney();                                      //获取用户剩余金额(余额)

    @POST("UserLawsuit/setLawsuitOfferSelect")
    Observable<String> setLawsuitOfferSelect(@Body RequestBody params);     //诉求设置约定律师(用户选择律师)

    @POST("UserLawsuit/setLawsuitReplySelect")
    Observable<String> setLawsuitReplySelect(@Body RequestBody params);     //设置诉求采纳回复

    @POST("UserLawsuit/setLawyerScore")
    Observable<String> setLawyerScore(@Body RequestBody params);            //设置用户为律师打分评级

    @POST("index/getLawyerInfo")
    Observable<String> getLawyerInfo(@Body RequestBody params);             //获取律师详情

    @POST("index/getLawyerEvaluationList")
    Observable<String> getLawyerEvaluationList(@Body RequestBody params);      //获取某个律师的评价列表

    @POST("user/editUserPhone")
    Observable<String> editUserPhone(@Body RequestBody params);                 //编辑用户手机

    /**
     * 'Index/' is capitalised here while the other index routes use 'index/'; the text is sent
     * exactly as written.
     */
    @POST("Index/getVersion")
    Observable<String> getVersion(@Body RequestBody params);                 //获取app版本

    /**
     * No parameters, so this POST carries an empty body, like the other body-less methods above.
     */
    @POST("user/getAppShareConfig")
    Observable<String> getAppShareConfig();                    //获取app分享配置

    @POST("User/userWithdrawal")
    Observable<String> userWithdrawal(@Body RequestBody params);                //提现接口

    /**
     * Like every method here, the result is the unparsed response body as a String; parsing is
     * left to whoever subscribes through RetrofitHelper.
     */
    @POST("user/getOrderCount")
    Observable<String> getOrderCount(@Body RequestBody params);                 //获取各种订单数量
}

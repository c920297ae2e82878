/*
 * Builds one shared Retrofit client for the app's HTTP API and exposes each endpoint as an
 * Observable that runs off the main thread. The private constructor sets up OkHttp with timeouts
 * and two interceptors. It then builds Retrofit against a base URL with a custom converter and the
 * RxJava 2 call adapter, and creates the RetrofitService proxy that every wrapper method calls.
 * Callers go through getInstance(), which builds that state lazily and only once; each wrapper
 * passes its service Observable through toSubscribe, so the request runs on an IO thread and
 * results arrive on the Android main thread. isNetworkReachable is a separate static check that
 * does not touch the client.
 */
package com.yd.lawyerclient.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yd.lawyerclient.interceptor.TokenInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * retrofit初始化
 */

public class RetrofitHelper {

    /**
     * 超时时间
     */
    public static final int DEFAULT_TIMEOUT = 30;

    /**
     * Volatile so that, together with the double-checked locking in getInstance, a thread that
     * reads a non-null value sees a fully constructed helper rather than one whose fields are
     * still being assigned.
     */
    private static volatile RetrofitHelper mInstance;
    /**
     * Read only in the constructor to create the service proxy; no other member uses it
     * afterwards.
     */
    private Retrofit mRetrofit;
    /**
     * Retrofit-generated implementation of RetrofitService, set once in the constructor and shared
     * by every wrapper method, so all requests go through the same OkHttp client, timeouts and
     * interceptors.
     */
    private RetrofitService retrofitAzhService;

    //单例,双重验证
    public static RetrofitHelper getInstance() {
        // First check without the lock keeps the common path free of synchronization once the
        // instance exists.
        if (mInstance == null) {
            synchronized (RetrofitHelper.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // building a client; only the first thread to enter creates it.
                if (mInstance == null) {
                    mInstance = new RetrofitHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 构造方法私有
     */
    private RetrofitHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are all 30 seconds (DEFAULT_TIMEOUT). OkHttp runs
        // application interceptors in the order they are added, so LogInterceptor sees each
        // request before TokenInterceptor runs and sees each response after TokenInterceptor
        // returns it.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())                   //打印请求日志拦截器
                .addInterceptor(new TokenInterceptor());                //设置token

        // If the base URL has a path, it must end in '/' or Retrofit.Builder.baseUrl throws
        // IllegalArgumentException; the relative paths in RetrofitService are appended to it. The
        // custom converter factory is the only one registered, so Retrofit relies on it to produce
        // the String result that every service method declares, while the RxJava 2 adapter lets
        // those methods return Observable.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ConfigConstant.Config.APP_HOST)
                .client(builder.build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // create returns a dynamic proxy: each method's annotations are parsed on its first call,
        // and no request is sent until an Observable it returns is subscribed.
        retrofitAzhService = mRetrofit.create(RetrofitService.class);
    }

    /**
     * @description:判断网络是否可用
     **/
    public static synchronized Boolean isNetworkReachable(Context context) {
        NetworkInfo info;
        // Needs the Context only for getSystemService; the class-level lock serializes callers,
        // but the result depends on no helper state.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the check below turns
        // into false; isAvailable reports whether connectivity is possible, not whether the API
        // host answers.
        info = cm.getActiveNetworkInfo();
        // 判断activeNetwork是否为空
        return info != null && info.isAvailable();
    }

    //账户相关****************************************************************************************************************
    /**
     * 测试数据
     */
    public Observable getData() {
        // Wraps the getInterestList endpoint. As with every wrapper below, the return type is a
        // raw Observable, so the generic type is lost, though the values emitted at runtime are
        // the String bodies the service declares.
        return toSubscribe(retrofitAzhService.getInterestList());
    }

    /**
     * 账户注册
     */
    public Observable appRegister(RequestBody params) {
        return toSubscribe(retrofitAzhService.appRegister(params));
    }

    /**
     * 发送短信验证码
     */
    public Observable getAppCode(RequestBody params) {
        return toSubscribe(retrofitAzhService.appGetCheckCode(params));
    }

    /**
     * 账号登陆
     */
    public Observable appLogin(RequestBody params) {
        return toSubscribe(retrofitAzhService.appLogin(params));
    }

    /**
     * 注销账号
     */
    public Observable appCancelUser() {
        // Takes no parameters, so the underlying POST goes out with an empty body.
        return toSubscribe(retrofitAzhService.appCancelUser());
    }

    /**
     * 获取用户信息
     */
    public Observable getUserInfo() {
        return toSubscribe(retrofitAzhService.appGetUserInfo());
    }

    /**
     * 修改登陆密码
     */
    public Observable modifyLoginPassword(RequestBody params) {
        return toSubscribe(retrofitAzhService.appModifyPassword(params));
    }

    /**
     * 修改用户信息
     */
    public Observable appModifyUserInfo(RequestBody params) {
        return toSubscribe(retrofitAzhService.appModifyUserInfo(params));
    }

    /**
     * 忘记密码
     */
    public Observable appForgetPassword(RequestBody params) {
        return toSubscribe(retrofitAzhService.appForgetPassword(params));
    }

    /**
     * 修改手机号
     */
    public Observable appModifyPhone(RequestBody params) {
        return toSubscribe(retrofitAzhService.appModifyPhone(params));
    }
    //账户相关结束****************************************************************************************************************

    /**
     * 首页轮播图
     */
    public Observable appIndexBanner(RequestBody params) {
        return toSubscribe(retrofitAzhService.appIndexBanner(params));
    }

    /**
     * 获取用户费用配置数据
     */
    public Observable appGetUserFeeConfigData() {
        return toSubscribe(retrofitAzhService.appGetUserFeeConfigData());
    }

    /**
     * 上传文件
     */
    public Observable appUploadFile(RequestBody params) {
        // The caller must build a body already in the form the upload endpoint expects; the helper
        // passes it through unchanged.
        return toSubscribe(retrofitAzhService.appUploadFile(params));
    }

    /**
     * 绑定极光设备ID
     */
    public Observable appSetJgBindDeviceId(RequestBody params) {
        return toSubscribe(retrofitAzhService.appSetJgBindDeviceId(params));
    }

    //反馈相关****************************************************************************************************************
    /**
     * 提交反馈
     */
    public Observable appAddFeedBack(RequestBody params) {
        return toSubscribe(retrofitAzhService.appAddFeedBack(params));
    }

    /**
     * 反馈列表
     */
    public Observable appFeedBackList(RequestBody params) {
        return toSubscribe(retrofitAzhService.appFeedBackList(params));
    }

    /**
     * 反馈内容
     */
    public Observable appFeedBackDetail(RequestBody params) {
        return toSubscribe(retrofitAzhService.appFeedBackDetail(params));
    }
    //反馈相关结束****************************************************************************************************************


    /**
     * 绑定微信
     */
    public Observable appUserToWxBind(RequestBody params) {
        return toSubscribe(retrofitAzhService.appUserToWxBind(params));
    }


    //服务申请****************************************************************************************************************
    /**
     * 添加服务(法律咨询,律师代写)
     */
    public Observable appAddLawsuit(RequestBody params) {
        return toSubscribe(retrofitAzhService.appAddLawsuit(params));
    }

    /**
     * 首页热门诉求会员列表
     */
    public Observable getHotLawsuitList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getHotLawsuitList(params));
    }

    /**
     * 查询律师申请是否通过
     */
    public Observable appQueryLawyer(RequestBody params) {
        return toSubscribe(retrofitAzhService.appQueryLawyer(params));
    }

    /**
     * 诉求列表
     */
    public Observable getLawsuitList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getLawsuitList(params));
    }

    /**
     * 诉求详情
     */
    public Observable getLawsuitInfo(RequestBody params) {
        return toSubscribe(retrofitAzhService.getLawsuitInfo(params));
    }

    /**
     * 获取系统消息
     */
    public Observable getNewsList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getNewsList(params));
    }

    /**
     * 删除系统消息
     */
    public Observable delNews(RequestBody params) {
        return toSubscribe(retrofitAzhService.delNews(params));
    }

    /**
     * 获取所有订单列表
     */
    public Observable getOrderList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getOrderList(params));
    }

    /**
     * 设置律师文书私有(律师代写接口)
     */
    public Observable setPrivateLegalAdvice(RequestBody params) {
        return toSubscribe(retrofitAzhService.setPrivateLegalAdvice(params));
    }

    /**
     * 设置法律顾问(法律咨询)
     */
    public Observable setLegalAdvice(RequestBody params) {
        return toSubscribe(retrofitAzhService.setLegalAdvice(params));
    }

    /**
     * 设置购买会员日期结束的时间
     */
    public Observable setUserMember(RequestBody params) {
        return toSubscribe(retrofitAzhService.setUserMember(params));
    }

    /**
     * 设置用户购买文书服务(支付相关)
     */
    public Observable setUserPrivate(RequestBody params) {
        return toSubscribe(retrofitAzhService.setUserPrivate(params));
    }

    /**
     * 获取我的订单信息
     */
    public Observable getMyOrderInfo(RequestBody params) {
        return toSubscribe(retrofitAzhService.getMyOrderInfo(params));
    }

    /**
     * 获取诉求回复列表
     */
    public Observable getLawsuitReplyList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getLawsuitReplyList(params));
    }

    /**
     * 获取咨询列表
     */
    public Observable getCommonSenseList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getCommonSenseList(params));
    }

    /**
     * 获取系统消息详情
     */
    public Observable getNewsInfo(RequestBody params) {
        return toSubscribe(retrofitAzhService.getNewsInfo(params));
    }

    /**
     * 在线律师立即咨询
     */
    public Observable setUserPayLawsuit(RequestBody params) {
        return toSubscribe(retrofitAzhService.setUserPayLawsuit(params));
    }

    /**
     * 用户金额明细列表
     */
    public Observable getUserMoneyList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getUserMoneyList(params));
    }
    //服务申请结束****************************************************************************************************************

    /**
     * 获取用户剩余金额(余额)
     */
    public Observable getUserMoney() {
        // Like appCancelUser and getUserInfo, this sends no parameters, only what the client's
        // interceptors place on the request.
        return toSubscribe(retrofitAzhService.getUserMoney());
    }

    /**
     * 诉求设置约定律师(用户选择律师)
     */
    public Observable setLawsuitOfferSelect(RequestBody params) {
        return toSubscribe(retrofitAzhService.setLawsuitOfferSelect(params));
    }

    /**
     * 设置诉求采纳回复
     */
    public Observable setLawsuitReplySelect(RequestBody params) {
        return toSubscribe(retrofitAzhService.setLawsuitReplySelect(params));
    }

    /**
     * 设置用户为律师打分评级
     */
    public Observable setLawyerScore(RequestBody params) {
        return toSubscribe(retrofitAzhService.setLawyerScore(params));
    }

    /**
     * 获取律师详情
     */
    public Observable getLawyerInfo(RequestBody params) {
        return toSubscribe(retrofitAzhService.getLawyerInfo(params));
    }

    /**
     * 获取某个律师的评价列表
     */
    public Observable getLawyerEvaluationList(RequestBody params) {
        return toSubscribe(retrofitAzhService.getLawyerEvaluationList(params));
    }

    /**
     * 编辑用户手机
     */
    public Observable editUserPhone(RequestBody params) {
        // Posts to the same 'user/editUserPhone' path as appModifyPhone, so the two methods send
        // identical requests for the same body.
        return toSubscribe(retrofitAzhService.editUserPhone(params));
    }

    /**
     * 获取app版本
     */
    public Observable getVersion(RequestBody params) {
        return toSubscribe(retrofitAzhService.getVersion(params));
    }

    /**
     * 获取app分享配置
     */
    public Observable getAppShareConfig() {
        return toSubscribe(retrofitAzhService.getAppShareConfig());
    }

    /**
     * 提现审核接口
     */
    public Observable userWithdrawal(RequestBody params) {
        return toSubscribe(retrofitAzhService.userWithdrawal(params));
    }

    /**
     * 获取各种订单数量
     */
    public Observable getOrderCount(RequestBody params) {
        return toSubscribe(retrofitAzhService.getOrderCount(params));
    }


    //===========================================threadCom===================================================================================
    /**
     * 统一线程处理
     *
     * @param <T> 指定的泛型类型
     */
    public static <T> Observable toSubscribe(Observable<T> observable) {
        // subscribeOn(io) makes the call run on an IO thread, because the RxJava 2 adapter
        // executes the request on the subscribing thread. observeOn(mainThread) delivers results
        // and errors on the Android main thread, so subscribers can update views.
        // unsubscribeOn(io) moves disposal, which cancels the OkHttp call, off the main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //===========================================threadCom===================================================================================
}

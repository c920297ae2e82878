/*
 * Fetches the app-wide fee configuration from the server and caches each fee as a string in shared
 * preferences. Getters then read those cached values back. It also registers the device's push
 * registration id with the server. getConfigerData parses each response twice: first as
 * RequestBean to check the status code, then as MoneyBean to read the fee fields, and only a
 * matching status writes anything. Getters return whatever was last stored, so a read before the
 * first successful fetch sees an earlier run's value or SharedPrefHelper's default.
 */
package com.yd.lawyerclient.utils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.yd.lawyerclient.bean.MoneyBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;

import okhttp3.RequestBody;

public class GlobalManagerHelper {
    /**
     * Created on the first getInstance call and returned on every later call; the class keeps no
     * other state, since all values live in shared preferences.
     */
    private static GlobalManagerHelper globalManagerHelper;

    public static GlobalManagerHelper getInstance(){
        if (globalManagerHelper==null){
            globalManagerHelper = new GlobalManagerHelper();
        }
        return globalManagerHelper;
    }


    /****
     * 获取全局费用配置
     */

    public void getConfigerData(){
        // The request is subscribed at once and results arrive through the ResponseCallBack. A
        // failure that reaches onFault writes nothing, so previously cached fees stay as they
        // were.
        RetrofitHelper.getInstance().appGetUserFeeConfigData().subscribe(new BaseObserver(ApplicationUtil.getContext(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object response) {
                RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                // Any code other than RequestUtils.reuqestStatus (200) returns here, so a rejected
                // response never overwrites the cached fees.
                if (requestBean.getCode() != RequestUtils.reuqestStatus) return;
                // The same JSON text is parsed a second time as MoneyBean because the fee values
                // sit under its data object, which RequestBean does not expose.
                MoneyBean moneyBean = new Gson().fromJson(response.toString(), MoneyBean.class);
                setAnnual_card_pay_money(moneyBean.getData().getAnnual_card_pay_money()); //会员年卡更改价格
                setAnnual_card_primary_money(moneyBean.getData().getAnnual_card_primary_money()); //会员年卡原价 存储
                setConsult_money(moneyBean.getData().getConsult_money()); //咨询花费金额
                setLawsuit_money(moneyBean.getData().getLawsuit_money()); //诉讼贷款花费金额
                setMember_discount(moneyBean.getData().getMember_discount()); // 会员折扣
                setPrivate_save_money(moneyBean.getData().getPrivate_save_money()); //存储留言私信
                setProblem_money(moneyBean.getData().getProblem_money()); // 图文问题费用
                // The two pay amounts are stored under keys that do not match their names,
                // pay_for_a_lawsuit and legal_advice_pays_the_bill; see their getters.
                setPay_consult_money(moneyBean.getData().getPay_consult_money());//发起律师咨询
                setPay_lawsuit_money(moneyBean.getData().getPay_lawsuit_money());//诉讼贷款支付
                setProblem_money(moneyBean.getData().getProblem_money());//图文问题费用
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }


    /**
     * Sends type together with the push registration id from JPushInterface to the bind endpoint.
     * callBack may be null, and every branch checks it before calling.
     */
    public void bindJg(final int type, final CallBack callBack){
        JSONReqParams params = JSONReqParams.construct();
        params.put("type",type);
        params.put("registration_id", JPushInterface.getRegistrationID(ApplicationUtil.getContext()));
        RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper.getInstance().appSetJgBindDeviceId(requestBody).subscribe(new BaseObserver(ApplicationUtil.getContext(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object response) {
                RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                // Only a 200 code counts as success. Any other code and a transport failure in
                // onFault both end in callBack.error(), so callers cannot tell the two apart.
                if (requestBean.getCode() == RequestUtils.reuqestStatus){
                    if (callBack != null)
                        callBack.success();
                }else {
                    if (callBack != null)
                        callBack.error();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (callBack != null)
                    callBack.error();
            }
        }));
    }


    /***
     * 诉讼贷款花费金额
     */
    public String getLawsuit_money() {
        // Reads key lawsuit_money, which the shown code writes only from getConfigerData through
        // the private setter.
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "lawsuit_money");
    }

    private void setLawsuit_money(String lawsuit_money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "lawsuit_money",lawsuit_money);

    }

    /***
     * 会员年卡更改价格
     */
    public String getAnnual_card_pay_money() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "annual_card_pay_money");
    }

    private void setAnnual_card_pay_money(String annual_card_pay_money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "annual_card_pay_money",annual_card_pay_money);
    }

    /***
     * 会员年卡原价 存储
     */
    public String getAnnual_card_primary_money() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "annual_card_primary_money");
    }

    private void setAnnual_card_primary_money(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "annual_card_primary_money",money);
    }

    /***
     * 存储留言私信
     */
    public String getPrivate_save_money() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "private_save_money");
    }

    private void setPrivate_save_money(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "private_save_money",money);
    }

    /***
     * 会员折扣
     */

    public String getMember_discount() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "member_discount");
    }

    private void setMember_discount(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "member_discount",money);
    }


    /***
     * 图文问题费用
     */
    public String getProblem_money() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "problem_money");
    }

    private void setProblem_money(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "problem_money",money);
    }
    /***
     * 咨询花费金额
     */
    public String getConsult_money() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "consult_money");
    }

    private void setConsult_money(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "consult_money",money);
    }


    /***
     *
     * 诉讼贷款 支付费用
     */
    public String getPay_lawsuit_money() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "pay_for_a_lawsuit");
    }

    /**
     * Public, unlike the fee setters above, so other code can overwrite the value that
     * getConfigerData caches under pay_for_a_lawsuit.
     */
    public void setPay_lawsuit_money(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "pay_for_a_lawsuit",money);
    }

    /***
     *
     * 发起律师咨询
     */
    public String getPay_consult_money() {
        // Backed by key legal_advice_pays_the_bill, written by getConfigerData and by the public
        // setter below.
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "legal_advice_pays_the_bill");
    }

    public void setPay_consult_money(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "legal_advice_pays_the_bill",money);
    }


    /***
     *
     * 图文问题费用
     */
    public String getPay_problem_money() {
        // Key view_graphic_questions_pay_fees is written only through setPay_problem_money.
        // getConfigerData stores its picture-question fee under problem_money, not this key.
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "view_graphic_questions_pay_fees");
    }

    public void setPay_problem_money(String money) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "view_graphic_questions_pay_fees",money);
    }


    /**
     * Result hook for bindJg: success() is called on a 200 code, and error() on any other code or
     * on a request failure.
     */
    public interface CallBack{
        void success();
        void error();
    }



}

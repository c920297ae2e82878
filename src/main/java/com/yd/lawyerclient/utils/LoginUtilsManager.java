/*
 * Keeps the signed-in user's state in shared preferences: the login flag, token, cookie, profile
 * fields, bound payment account strings and the chosen city. Each getter reads storage directly
 * and each setter writes it directly, so values survive restarts and the singleton holds no other
 * fields. saveUserInfo writes the profile in one call, and loginOut resets the login flag and
 * clears the session values. loginSuccess also redirects to LoginActivity when no login is stored.
 */
package com.yd.lawyerclient.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.bean.area.CityData;

import java.util.HashMap;

/**
 * <p/>
 * 后台获取的用户信息都放在这
 */
public class LoginUtilsManager {
    private static LoginUtilsManager loginUtilsManager;

    public static LoginUtilsManager getInstance() {
        if (loginUtilsManager == null) {
            loginUtilsManager = new LoginUtilsManager();
        }
        return loginUtilsManager;
    }

    /**
     * 用户是否登录了
     *
     * @return true 代表登录了，false 代表没有登录
     */
    public boolean isLogin() {
        return SharedPrefHelper.getBoolean(ApplicationUtil.getContext(), "isLogin");
    }

    /****
     * 判断定位信息是否存储
     */

    public boolean hasSavedLocation() {
        // A missing or empty city name counts as no saved location, whatever city_code holds.
        if (TextUtils.isEmpty(SharedPrefHelper.getString(ApplicationUtil.getContext(), "city_name"))) {
            return false;
        }
        return true;
    }

    /**
     * bean is dereferenced directly and must be non-null; its name and city_id go to city_name and
     * city_code.
     */
    public void saveUserLocation(CityData bean) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "city_name", bean.name);
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "city_code", bean.city_id);

    }

    public String getCityCode() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "city_code");
    }

    public void setLogin(boolean isFlag) {
        SharedPrefHelper.putBoolean(ApplicationUtil.getContext(), "isLogin", isFlag);

    }

    /**
     * 存储是否第一次进入app
     *
     * @param isFirst
     */
    public void setFirstLogin(boolean isFirst) {
        SharedPrefHelper.putBoolean(ApplicationUtil.getContext(), "isFirst", isFirst);
    }

    /**
     * 是否第一次登陆app
     */
    public Boolean getFirstLogin() {
        // Returns false when the key was never written.
        return SharedPrefHelper.getBoolean(ApplicationUtil.getContext(), "isFirst", false);
    }

    /**
     * 用户是否登录了
     *
     * @return true 代表登录了，false 代表没有登录
     */
    public boolean loginSuccess() {
        if (!isLogin()) {
            //未登录，跳转到登录界面
            Intent intent_Login = new Intent(ApplicationUtil.getContext(), LoginActivity.class);
            // The activity is started from the application context rather than an activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent_Login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationUtil.getContext().startActivity(intent_Login);
            // The caller gets false after the redirect starts and should not continue its action.
            return false;
        } else {
            //已登录，执行正常操作
            return true;
        }
    }

    /**
     * Same check as loginSuccess without the redirect, giving the same result as isLogin().
     */
    public boolean loginSuccessNew() {
        if (!isLogin()) {
            //未登录
            return false;
        } else {
            //已登录，执行正常操作
            return true;
        }
    }

    public void saveToken(String token) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "token", token);
    }

    public String getToken() {
        // Falls back to an empty string rather than null when no token is stored, as getCookie,
        // getUserId and getUserType also do.
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "token", "");
    }

    public void saveCookie(String cookie) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "cookie", cookie);
    }

    public String getCookie() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "cookie", "");
    }

    public void setAvatar(String avatar) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "avatar", avatar);
    }

    public String getAvatar() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "avatar");
    }

    public void setIsPrivate(String isPrivate) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "is_private", isPrivate);
    }

    public String getIsPrivate() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "is_private");
    }
    public void setNickname(String nickname) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "nickname", nickname);
    }

    public String getNickname() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "nickname");
    }

    public void saveUserWx(String wx) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "user_bind_wx", wx);
    }

    public String getUserwX() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "user_bind_wx", "");
    }

    public void saveUserZfb(String zfb) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "user_bind_zfb", zfb);
    }

    public String getUserzFB() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "user_bind_zfb", "");
    }

    public void setReferralCode(String referralCode) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "referral_code", referralCode);
    }

    public String getReferralCode() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "referral_code");
    }


    public void saveUid(String uid) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "uid", uid);
    }

    public String getUserId() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "uid", "");
    }

    public void saveUserType(String type) {
        SharedPrefHelper.putString(ApplicationUtil.getContext(), "user_type", type);
    }


    /**
     * 获取当前登录用户的类型
     */

    public String getUserType() {
        return SharedPrefHelper.getString(ApplicationUtil.getContext(), "user_type", "");

    }

    /**
     * 保存登录用户的信息
     *
     * @param nickname
     * @param profile_picture 头像
     * @param uid             用户信息id
     * @param user_type       用户类型
     */

    public void saveUserInfo(String nickname, String profile_picture, String uid, String user_type,String referralCode) {
        saveUid(uid);
        saveUserType(user_type);
        setAvatar(profile_picture);
        setNickname(nickname);
        setReferralCode(referralCode);

    }


    /**
     * 打印请求参数并原样返回
     *
     * @param hashMap
     */
    public HashMap<String, String> setRequestParam(HashMap<String, String> hashMap) {
        // Logs the map at error level through KLog and returns the same instance, so a call can
        // wrap a map argument inline.
        KLog.e("request-param:", hashMap.toString());
        return hashMap;
    }

    /**
     * Static twin of setRequestParam for maps with Object values.
     */
    public static HashMap<String, Object> setRequestParam1(HashMap<String, Object> hashMap) {
        KLog.e("request-param:", hashMap.toString());
        return hashMap;
    }

    /**
     * Clears the login flag and the session and profile keys. Bound wx and zfb accounts, referral
     * code, is_private and the saved city are left in storage.
     */
    public void loginOut(){
        setLogin(false);
        setAvatar("");
        setNickname("");
        saveUserType("");
        saveUid("");
        saveToken("");
        saveCookie("");
    }

    /**
     * Always returns a new CityData built from the stored strings, even when nothing was saved;
     * hasSavedLocation tells the two cases apart.
     */
    public CityData getUserLocation() {
        String cityName = SharedPrefHelper.getString(ApplicationUtil.getContext(), "city_name");
        String cityCode = SharedPrefHelper.getString(ApplicationUtil.getContext(), "city_code");
        return new CityData(cityName,cityCode);
    }



}

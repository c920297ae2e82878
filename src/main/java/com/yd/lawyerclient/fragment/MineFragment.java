/*
 * Drives the user's profile tab. When logged in it shows name, referral code and avatar and
 * fetches sharing data; otherwise it shows placeholders. checkLogin runs from init and again on
 * login, register and logout events. Taps on the listed views open other screens, a share dialog
 * or a phone call, each only once loginSuccess() returns true. A share goes from the recommend tap
 * to shareDialog, then to shareRequestCallBack with the chosen platform, then to ShareManager
 * using shareInfo, and the results come back through shareBack.
 */
package com.yd.lawyerclient.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.PolicyActivity;
import com.yd.lawyerclient.activity.order.MyOrderActivity;
import com.yd.lawyerclient.activity.person.AboutActivity;
import com.yd.lawyerclient.activity.person.BalanceActivity;
import com.yd.lawyerclient.activity.person.FeedBackActivity;
import com.yd.lawyerclient.activity.person.MembersActivity;
import com.yd.lawyerclient.activity.person.PersonInfoActivity;
import com.yd.lawyerclient.activity.person.SetActivity;
import com.yd.lawyerclient.activity.person.YearCardActivity;
import com.yd.lawyerclient.base.BaseFragment;
import com.yd.lawyerclient.bean.ShareBean;
import com.yd.lawyerclient.bean.ShareRequestCallBack;
import com.yd.lawyerclient.bean.UserInfoBean;
import com.yd.lawyerclient.dialog.ShareDialog;
import com.yd.lawyerclient.request.ConfigConstant;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.share.ShareBack;
import com.yd.lawyerclient.share.ShareManager;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.GlobalManagerHelper;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.LogHelper;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.ShareRequestUtils;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;


    private UserInfoBean userInfoBean;
    /**
     * Created once in initDialog, which init calls before checkLogin, so it exists before any tap
     * can show it.
     */
    ShareDialog shareDialog=null;
    /**
     * The dialog calls this with the chosen platform. It reads shareInfo at that moment, which the
     * recommend tap has already checked for null.
     */
    ShareRequestCallBack shareRequestCallBack=new ShareRequestCallBack() {
        @Override
        public void getRequestCallBack(SHARE_MEDIA share_media) {
            ShareManager.getInstance().shareWeb(getActivity(),share_media,shareInfo.getUrl(),shareInfo.getTitle(),shareInfo.getContent(),shareInfo.getLogo(),shareBack);
        }
    };
    /**
     * Only a successful share closes the dialog. On start, failure or cancel it shows a toast and
     * stays open for another try.
     */
    ShareBack shareBack=new ShareBack() {
        @Override
        public void shareStart(SHARE_MEDIA share_media) {
            ToastHelper.show("开始分享");
        }

        @Override
        public void shareSuccess(SHARE_MEDIA share_media) {
            ToastHelper.show("分享成功");
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        }

        @Override
        public void shareFailed(SHARE_MEDIA share_media) {
            ToastHelper.show("分享失败");
        }

        @Override
        public void shareCancle(SHARE_MEDIA share_media) {
            ToastHelper.show("取消分享");
        }
    };
    /**
     * Stays null until getShareInfo succeeds and goes back to null when that request fails.
     */
    private ShareBean.DataBean shareInfo=null;

    public static MineFragment getInstence(){
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new_layout;
    }

    @Override
    public void init(View view) {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initDialog();
        checkLogin();//检测是否登录
    }

    @Override
    public void onResume() {
        super.onResume();
        // Configuration is fetched again on every resume while logged in, as well as after login
        // events.
        if(LoginUtilsManager.getInstance().isLogin()){
            GlobalManagerHelper.getInstance().getConfigerData();//配置信息
        }
    }


    @OnClick({R.id.person_into_rela, R.id.members_rela, R.id.recommend_rela, R.id.feedback_rela,R.id.set_img,R.id.about_rela,R.id.policy,R.id.person_phone,R.id.balance_rela, R.id.year_card_rela, R.id.order_rela})
    public void OnViewClicked(View v) {
        // Every listed view, including about, policy and phone, does nothing unless loginSuccess()
        // returns true.
        if(!LoginUtilsManager.getInstance().loginSuccess()){
            return;
        }
        switch (v.getId()) {
            case R.id.balance_rela:
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case R.id.person_into_rela:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.members_rela:
                startActivity(new Intent(getActivity(), MembersActivity.class));
                break;
            case R.id.recommend_rela:
                // The dialog is only shown once sharing data has loaded; until then the tap shows
                // a toast and nothing else.
                if(shareInfo==null){
                    ToastHelper.show("数据异常");
                    return;
                }
                if(shareDialog!=null){
                    shareDialog.show();
                }
                break;
            case R.id.year_card_rela:
                startActivity(new Intent(getActivity(), YearCardActivity.class));
                break;
            case R.id.order_rela:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.feedback_rela:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.set_img:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.about_rela:
                // The About screen gets its page address through the "url" extra.
                startActivity(new Intent(getActivity(), AboutActivity.class).putExtra("url", ConfigConstant.Url.ABOUTPLATFORM));
                break;
            case R.id.policy:
                startActivity(new Intent(getActivity(), PolicyActivity.class));
                break;
            case R.id.person_phone:
                callPhone("12345678901");
                break;
            default:
                break;
        }
    }

    private void initDialog(){
        if(shareDialog==null){
            shareDialog=new ShareDialog(getActivity(),shareRequestCallBack);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the share library so it can finish shares that went through
        // screens it started.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登出或登录成功刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Logout also runs checkLogin, which puts the placeholders back when loginSuccessNew() is
        // false. Configuration is only fetched again if isLogin() is true.
        switch (eventConfig) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
            case LOGINOUTSUCCESS:
                checkLogin();
                if(LoginUtilsManager.getInstance().isLogin()){
                    GlobalManagerHelper.getInstance().getConfigerData();//配置信息
                }
                break;

        }
    }

    private void checkLogin() {
        // Profile and share data are only requested on this branch. The other branch clears the
        // displayed name, subtitle and avatar.
        if (LoginUtilsManager.getInstance().loginSuccessNew()) {
            getUserInfo();//获取用户信息
            getShareInfo();//获取分享
        } else {
            userName.setText("未登录");
            userPhone.setText("点击登录");
            // An empty string is passed as the avatar source when logged out.
            ImageUtil.loadImageLoginUserMemory(ApplicationUtil.getContext(), "", head_img);
        }
    }

    private void getUserInfo() {
        RetrofitHelper.getInstance().getUserInfo().subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                RequestBean requestBean=new Gson().fromJson(obj.toString(),RequestBean.class);
                // Any code other than reuqestStatus shows the server message and skips every
                // update below, including the values saved to LoginUtilsManager.
                if(requestBean.getCode()!=RequestUtils.reuqestStatus){
                    toast(requestBean.getMsg());
                    return;
                }
                GlobalManagerHelper.getInstance().bindJg(1,null);//登录成功后绑定极光推送
                userInfoBean=new Gson().fromJson(obj.toString(),UserInfoBean.class);
                userName.setText(userInfoBean.getData().getNickname());
                // The phone TextView holds the referral code here, with a placeholder when the
                // code is empty.
                if(TextUtils.isEmpty(userInfoBean.getData().getReferral_code())){
                    userPhone.setText("推荐码 : "+"暂无");
                }else {
                    userPhone.setText("推荐码 : "+userInfoBean.getData().getReferral_code());
                }
                ImageUtil.loadImageLoginUserMemory(ApplicationUtil.getContext(), userInfoBean.getData().getAvatar(), head_img);

                LoginUtilsManager.getInstance().setNickname(userInfoBean.getData().getNickname());
                LoginUtilsManager.getInstance().setAvatar(userInfoBean.getData().getAvatar());
                // The numeric flags become Strings through the concatenation before they are
                // stored.
                LoginUtilsManager.getInstance().setIsPrivate(""+userInfoBean.getData().getIs_private());
                LoginUtilsManager.getInstance().saveUserWx(""+userInfoBean.getData().getIs_weixin_bind());

                // "1" is saved only when account and name are both non-empty; if either is empty,
                // "0" is saved.
                if(TextUtils.isEmpty(userInfoBean.getData().getAlipay_account())||TextUtils.isEmpty(userInfoBean.getData().getAlipay_name())){
                    LoginUtilsManager.getInstance().saveUserZfb("0");
                }else {
                    LoginUtilsManager.getInstance().saveUserZfb("1");
                }

            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    private void getShareInfo(){
        // The result overwrites shareInfo either way, so an error never leaves an earlier value in
        // place.
        ShareRequestUtils.getInstance().requestShare(new ShareRequestUtils.ShareCallBack() {
            @Override
            public void success(ShareBean.DataBean dataBean) {
                shareInfo=dataBean;
            }

            @Override
            public void error(String str) {
                shareInfo=null;
            }
        });
    }

    private void callPhone(String phoneNumber){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // Without CALL_PHONE the method asks for the permission and returns without dialing. A
        // grant only writes a log line, so the call starts on the user's next tap.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(this)
                    .permission(Manifest.permission.CALL_PHONE)
                    .onGranted(data -> LogHelper.i("1", "以允许电话权限"))
                    .onDenied(data -> ToastHelper.show("请允许使用电话权限"))
                    .start();
            return;
        }
        startActivity(intent);
    }
}

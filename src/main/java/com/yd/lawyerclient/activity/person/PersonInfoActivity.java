/*
 * Shows the signed-in user's profile (avatar, nickname, real name, phone, region and the alipay
 * account fields) and lets each one be edited. beforeSetView sets up the shared ImagePicker and
 * starts getUserInfo, which fills the bound TextViews once the response arrives. Each row click
 * opens a dialog. Most dialog callbacks go into modifyUserInfo, which sends only the field being
 * changed. The phone row goes through modifyPhone with a verification code instead, and the avatar
 * goes ImageGridActivity, then onActivityResult, then uploadFile, then modifyUserInfo with the
 * uploaded URL. Each edit the server accepts posts EventConfig.LGOINSUCCESS on the EventBus and
 * reloads the profile, so the screen shows the server's values.
 */
package com.yd.lawyerclient.activity.person;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.ImageUploadResponse;
import com.yd.lawyerclient.bean.UserInfoBean;
import com.yd.lawyerclient.dialog.AlipayAuthDialog;
import com.yd.lawyerclient.dialog.ModifyAddressDialog;
import com.yd.lawyerclient.dialog.ModifyNameDialog;
import com.yd.lawyerclient.dialog.ModifyNickNameDialog;
import com.yd.lawyerclient.dialog.ModifyPhoneDialog;
import com.yd.lawyerclient.request.MIMEConstant;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.FileReqParams;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.imageload.PicassoImageLoader;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PersonInfoActivity extends BaseActivity {

    /**
     * Request code given to startActivityForResult when the image grid opens; onActivityResult
     * acts only on this code.
     */
    public static final int REQUEST_ALMUM_SELECT = 101;
    /**
     * The ButterKnife fields are set by PersonInfoActivity_ViewBinding, so they can't be private,
     * and they are null again after unbind.
     */
    @BindView(R.id.user_head_img)
    CircleImageView user_head_img;
    @BindView(R.id.user_nick_name)
    TextView user_nick_name;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.user_alipay_account)
    TextView user_alipay_account;
    @BindView(R.id.user_alipay_name_account)
    TextView user_alipay_name_account;
    /**
     * Set from the alipay values in the last successful getUserInfo response.
     */
    private String accountAliapy, account_name;

    /**
     * Picker instance set up in initPickView; it must be configured before the avatar row can open
     * ImageGridActivity.
     */
    private ImagePicker imagePicker;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_info3;
    }

    @Override
    protected void beforeSetView() {
        // Dark status-bar text; the 0.2 value is the alpha ImmersionBar uses on devices that can't
        // switch the font colour.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // getUserInfo comes last and is asynchronous, so the views show layout defaults until its
        // response fills them.
        initView();
        initPickView();
        getUserInfo();
    }

    /**
     * One image, no multi-select and no crop: onActivityResult relies on this when it takes only
     * the first returned item as the avatar file.
     */
    private void initPickView() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);        //不进行裁剪
    }

    private void initView() {
        TextView textView = findViewById(R.id.title_tv);
        textView.setText("个人资料");
    }


    /**
     * One handler for all eight rows. Both alipay rows open the same dialog and pass type 1
     * (account row) or 2 (name row) to it.
     */
    @OnClick({R.id.user_head_rela, R.id.back_ll, R.id.nick_name_rela, R.id.name_rela, R.id.phone_rela, R.id.address_rela, R.id.alipay_account_rela, R.id.alipay_account_name_rela})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_head_rela:
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_ALMUM_SELECT);
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.nick_name_rela:
                showNickNameView();
                break;
            case R.id.name_rela:
                showNameView();
                break;
            case R.id.phone_rela:
                showPhoneView();
                break;
            case R.id.address_rela:
                showAddressView();
                break;
            case R.id.alipay_account_rela:
                alipayModify(1);
                break;
            case R.id.alipay_account_name_rela:
                alipayModify(2);
                break;
        }
    }

    private void showNickNameView() {
        ModifyNickNameDialog dialog = new ModifyNickNameDialog(this);
        dialog.setNickNameCallBack((nick, dialog1) -> {
            dialog1.dismiss();
            // The dialog closes before the request is sent. If the server rejects the nickname,
            // only a toast appears and the user has to reopen the dialog.
            modifyUserInfo(null, nick, null, null,
                    null, null, null, null, null,
                    null);
        });
        dialog.show();
    }

    private void showNameView() {
        ModifyNameDialog dialog = new ModifyNameDialog(this);
        dialog.setRealNameCallBack((real, dialog1) -> {
            dialog1.dismiss();
            modifyUserInfo(real, null, null, null,
                    null, null, null, null, null,
                    null);
        });
        dialog.show();
    }

    /**
     * Whichever type opened the dialog, its callback supplies both alipay_account and alipay_name,
     * and both go to modifyUserInfo together.
     */
    private void alipayModify(int type) {
        AlipayAuthDialog alipayAuthDialog = new AlipayAuthDialog(this, type);
        alipayAuthDialog.setCallBack((dialog, alipay, name) -> {
            dialog.dismiss();
            modifyUserInfo(null, null, null, null,
                    null, null, null, null, alipay,
                    name);
        });

        alipayAuthDialog.show();
    }

    private void showPhoneView() {
        ModifyPhoneDialog dialog = new ModifyPhoneDialog(this);
        dialog.setPhoneCallBack((phone, code, dialog1) -> {
            // Unlike the other edits, the dialog is handed to modifyPhone and stays open until the
            // server accepts the phone and code, so a wrong code keeps the entered values.
            modifyPhone(phone, code, dialog1);
        });
        dialog.show();
    }

    private void modifyPhone(String phone, String code, Dialog dialog) {
        JSONReqParams params = JSONReqParams.construct();
        params.put("phone", phone);
        params.put("code", code);
        RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper.getInstance().editUserPhone(requestBody).subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                RequestBean resultBean = new Gson().fromJson(o.toString(), RequestBean.class);
                // Any code other than RequestUtils.reuqestStatus shows the server message and
                // leaves the dialog open for another try.
                if (resultBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(resultBean.getMsg());
                    return;
                } else {
                    dialog.dismiss();
                    // Posts the event first and then reloads the profile so this screen shows the
                    // new phone.
                    EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                    getUserInfo();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    private void showAddressView() {
        ModifyAddressDialog dialog = new ModifyAddressDialog(this);
        // Both the names and the city_id values of the chosen province and city are sent: the
        // names as province/city and the ids as province_code/city_code.
        dialog.setAddressCallBack((prov, city) -> {
            modifyUserInfo(null, null, null, prov.name,
                    city.name, null, prov.city_id, city.city_id, null,
                    null);
        });

        dialog.show();
    }

    /**
     * The JSON is parsed twice, first as RequestBean to check the code and then as UserInfoBean to
     * read the data. A non-success code leaves the views unchanged.
     */
    private void getUserInfo() {
        RetrofitHelper.getInstance().getUserInfo().subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                RequestBean resultBean = new Gson().fromJson(o.toString(), RequestBean.class);
                if (resultBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(resultBean.getMsg());
                    return;
                } else {
                    UserInfoBean userInfoBean = new Gson().fromJson(o.toString(), UserInfoBean.class);

                    ImageUtil.loadImageMemory(ApplicationUtil.getContext(), userInfoBean.getData().getAvatar(), user_head_img);
                    user_nick_name.setText(userInfoBean.getData().getNickname());
                    user_name.setText(userInfoBean.getData().getReal_name());
                    user_phone.setText(userInfoBean.getData().getPhone());
                    user_alipay_account.setText(userInfoBean.getData().getAlipay_account());
                    user_alipay_name_account.setText(userInfoBean.getData().getAlipay_name());
                    // Province and city are joined with no separator, e.g. province "A" and city
                    // "B" show as "AB".
                    user_address.setText(userInfoBean.getData().getProvince() + userInfoBean.getData().getCity());

                    accountAliapy = userInfoBean.getData().getAlipay_account();
                    account_name = userInfoBean.getData().getAlipay_name();
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Builds one JSON body with all ten keys; callers pass null for every field they are not
     * changing. showProgress is matched by closeProgress in both onSuccess and onFault.
     */
    private void modifyUserInfo(String realName, String nickName, String avatar,
                                String province, String city, String phone,
                                String province_code, String city_code,
                                String alipay_account, String alipay_name) {
        showProgress();
        RequestBody requestBody = JSONReqParams.construct()
                .put("real_name", realName)
                .put("nickname", nickName)
                .put("avatar", avatar)
                .put("province", province)
                .put("city", city)
                .put("phone", phone)
                .put("province_code", province_code)
                .put("city_code", city_code)
                .put("alipay_account", alipay_account)
                .put("alipay_name", alipay_name)
                .buildRequestBody();

        RetrofitHelper.getInstance().appModifyUserInfo(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        // On success the profile is fetched again, so the views update from the
                        // server and not from the values just sent.
                        if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                            getUserInfo();
                        } else {
                            toast(requestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        closeProgress();
                    }
                }));
    }

    /**
     * Acts only when the picker returns RESULT_CODE_ITEMS with a non-empty list; a cancel or any
     * other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                //取得返回的数据
                ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (items != null && items.size() > 0) {
                    switch (requestCode) {
                        case REQUEST_ALMUM_SELECT:
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                            if (images != null) {
                                // Only the first item's path is used, which matches the select
                                // limit of 1 set in initPickView.
                                String path = images.get(0).path;
                                uploadFile(new File(path));
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sends the file as a one-element list with the image MIME type. On success the first URL in
     * the response becomes the avatar through modifyUserInfo, which then reloads the profile so
     * the new image appears.
     */
    private void uploadFile(File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        RequestBody requestBody = FileReqParams.create(list, MIMEConstant.Image.mime);
        RetrofitHelper.getInstance().appUploadFile(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        RequestBean resultBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (resultBean.getCode() != RequestUtils.reuqestStatus) {
                            closeProgress();
                            toast(resultBean.getMsg());
                            return;
                        } else {
                            ImageUploadResponse imageUploadResponse = new Gson().fromJson(o.toString(), ImageUploadResponse.class);
                            modifyUserInfo(null, null, imageUploadResponse.getData().getUrl().get(0), null,
                                    null, null, null, null, null,
                                    null);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }
}

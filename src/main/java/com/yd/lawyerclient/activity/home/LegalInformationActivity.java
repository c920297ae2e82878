/*
 * Collects a legal consultation request, submits it, then starts payment with the chosen method.
 * The request holds a title, a description, up to three photos, and either a phone number with an
 * optional lawyer or a public/private flag. On setup the screen registers with EventBus, builds
 * the payment and photo lists, and fetches the lawyer list and fee configuration from the server.
 * Submitting runs uploadFile, then appUploadFile when photos exist, then cimmit, then goPay, which
 * either finishes at once or hands off to Alipay or WeChat. Fields such as payType, lawyer_uid,
 * isLaywer and is_open are set by click handlers and read only when cimmit builds the request
 * body.
 */
package com.yd.lawyerclient.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.adepter.AppPayAdepter;
import com.yd.lawyerclient.adepter.PhotoMoreAdepter;
import com.yd.lawyerclient.adepter.RecyclerItemClickListener;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.AppPayBean;
import com.yd.lawyerclient.bean.ImageUploadResponse;
import com.yd.lawyerclient.bean.LaywerListBean;
import com.yd.lawyerclient.bean.MoneyBean;
import com.yd.lawyerclient.bean.WeChatPayCallbackEvent;
import com.yd.lawyerclient.bean.pay.Alipay;
import com.yd.lawyerclient.bean.pay.GoldPay;
import com.yd.lawyerclient.bean.pay.WxPay;
import com.yd.lawyerclient.dialog.LaywerListDialiog;
import com.yd.lawyerclient.dialog.SelectDialog;
import com.yd.lawyerclient.request.MIMEConstant;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.FileReqParams;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.alipay.AliPayCallback;
import com.yd.lawyerclient.utils.alipay.AliPayHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.imageload.PicassoImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class LegalInformationActivity extends BaseActivity {

    @BindView(R.id.title_et)
    EditText title_et;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rb_public)
    RadioButton rb_public;
    @BindView(R.id.rb_private)
    RadioButton rb_private;
    @BindView(R.id.rb_gk)
    RadioButton rb_gk;
    @BindView(R.id.rb_sy)
    RadioButton rb_sy;
    @BindView(R.id.server_ll)
    LinearLayout server_ll;
    @BindView(R.id.server_laywer_ll)
    RelativeLayout server_laywer_ll;
    @BindView(R.id.laywer_tv)
    TextView laywer_tv;
    @BindView(R.id.permission_ll)
    LinearLayout permission_ll;
    @BindView(R.id.rela_money_rela)
    RelativeLayout rela_money_rela;
    @BindView(R.id.rv_pay_list)
    RecyclerView rv_pay_list;
    @BindView(R.id.rela_pay_tv)
    TextView rela_pay_tv;
    @BindView(R.id.vip_money_rela)
    RelativeLayout vip_money_rela;
    @BindView(R.id.vip_discount_tv)
    TextView vip_discount_tv;
    @BindView(R.id.fee_tv)
    TextView fee_tv;
    @BindView(R.id.rv_photo_list)
    RecyclerView photo_rv_list;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;
    @BindView(R.id.input_phone_et)
    EditText input_phone_et;
    @BindView(R.id.user_tel_info_tv)
    TextView user_tel_info_tv;
    @BindView(R.id.money_view)
    View money_view;

    /**
     * Holds the intent's "name" extra; initView and getConfigerData compare it with the same
     * constant string to choose between the phone and non-phone layouts and prices.
     */
    private String type = "";

    /**
     * Set from the lawyer dialog or from intent extras; cimmit sends it only for phone requests
     * when isLaywer is true, and the dialog's cancel and close handlers test it against "0".
     */
    private String lawyer_uid = "0";// "0" means no lawyer selected

    private boolean isLaywer = false;// true when a specific lawyer has been chosen


    /**
     * Sent as is_open only in the non-phone request; rb_gk and rb_sy toggle it.
     */
    private int is_open = 1;// 1 public, 0 private

    /**
     * Stays null until queryLaywerInfo succeeds; while it is null, switchOff(1) refuses to open
     * the lawyer picker.
     */
    private LaywerListBean laywerListBean;

    private AppPayAdepter appPayAdepter;
    /**
     * Takes the type codes 1, 2 and 3 given to the AppPayBean entries in initRv, and goPay
     * switches on it; the default 1 matches the entry preselected there.
     */
    private int payType = 1;

    private ImagePicker imagePicker;
    /**
     * Local file paths of the chosen photos, shared with PhotoMoreAdepter, which renders the same
     * list; additions in onActivityResult and removals on tap both notify the adapter.
     */
    private ArrayList<String> AlbumList = new ArrayList<>();
    private PhotoMoreAdepter photoMoreAdepter;
    /**
     * The photo cap; the picker limit is set to albumMax minus the current count, so with 1 photo
     * already chosen, 2 more may be picked.
     */
    private int albumMax = 3;

    /**
     * Set in initView; it decides data_type and the extra fields in cimmit and which event
     * payCallBack posts.
     */
    private boolean isPhoneMessage = false;

    /**
     * Used for both the camera and album launches, and checked again in onActivityResult.
     */
    public static final int REQUEST_ALMUM_SELECT = 101;
    /**
     * Cleared by the first showView call.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_legal_information;
    }

    /**
     * Views and adapters are set up before switchView and switchOff touch them, and the network
     * requests start last. When the intent carries "laywer_key", the lawyer extras then override
     * the switchView(false) state.
     */
    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Needed for onMessageEvent to receive WeChatPayCallbackEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initView();
        initRv();
        initPickView();

        switchView(false);
        ablumAdepterInit();

        // Starts with the public option checked.
        switchOff(0);

        queryLaywerInfo();
        getConfigerData();
        // Only the presence of "laywer_key" is tested; the name and id are read from the separate
        // "laywerName" and "laywerId" extras.
        if (null != getIntent().getStringExtra("laywer_key")) {
            fromLaywerListSetData(getIntent().getStringExtra("laywerName"), getIntent().getStringExtra("laywerId"));
        }
    }

    /**
     * The non-phone branch shows the permission rows and hides the phone input; the phone branch
     * does the reverse and shows user_tel_info_tv. Each branch sets isPhoneMessage and the title
     * to match.
     */
    private void initView() {
        type = getIntent().getStringExtra("name");
        // If the "name" extra is absent, type is null, equals returns false, and the phone branch
        // is used.
        if ("\u56fe\u6587\u54a8\u8be2".equals(type)) {
            isPhoneMessage = false;
            phone_ll.setVisibility(View.GONE);
            permission_ll.setVisibility(View.VISIBLE);
            TextView title = findViewById(R.id.title_tv);
            title.setText("\u56fe\u6587\u54a8\u8be2");
            user_tel_info_tv.setVisibility(View.GONE);
        } else {
            phone_ll.setVisibility(View.VISIBLE);
            permission_ll.setVisibility(View.GONE);
            isPhoneMessage = true;
            TextView title = findViewById(R.id.title_tv);
            title.setText("\u7535\u8bdd\u54a8\u8be2");
            user_tel_info_tv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ImagePicker is a shared instance, so these settings apply to every later ImageGridActivity
     * launch from this screen.
     */
    private void initPickView() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);
    }


    /**
     * Three fixed payment options are listed with type codes 1, 2 and 3, which match goPay's
     * cases; the first is marked as selected.
     */
    private void initRv() {
        appPayAdepter = new AppPayAdepter();
        rv_pay_list.setAdapter(appPayAdepter);
        rv_pay_list.setLayoutManager(new LinearLayoutManager(this));
        appPayAdepter.bindToRecyclerView(rv_pay_list);
        appPayAdepter.setNewData(Arrays.asList(new AppPayBean("\u652f\u4ed8\u5b9d", R.drawable.paywithalipay, true, 1),
                new AppPayBean("\u5fae\u4fe1", R.drawable.wechatpay, false, 2)
                , new AppPayBean("\u4f59\u989d", R.drawable.balancepayment, false, 3)));

        // Selection is single-choice: every flag is cleared and then only the tapped one is set.
        // For example, tapping the third entry sets payType to 3, so goPay parses a GoldPay
        // response.
        appPayAdepter.setOnItemClickListener((adapter, view, position) -> {
            AppPayBean appPayBean = appPayAdepter.getData().get(position);
            payType = appPayBean.getType();
            for (AppPayBean bean : appPayAdepter.getData()) {
                bean.setPay(false);
            }
            appPayBean.setPay(true);
            appPayAdepter.notifyDataSetChanged();
        });
    }

    /**
     * Position 0 checks the public option. Any other value needs the lawyer list loaded: if it is
     * null, a toast is shown and the radio state is left as it is; otherwise private is checked
     * and the picker opens.
     */
    private void switchOff(int position) {
        if (position == 0) {
            rb_public.setChecked(true);
            rb_private.setChecked(false);
        } else {
            if (laywerListBean == null) {
                ToastHelper.show("\u6570\u636e\u5f02\u5e38");
                return;
            } else {
                rb_public.setChecked(false);
                rb_private.setChecked(true);
                showView();
            }
        }
    }

    /**
     * Shows the photos in a vertical 3-column grid, and its touch listener treats the add cell and
     * the photo cells differently.
     */
    private void ablumAdepterInit() {
        photoMoreAdepter = new PhotoMoreAdepter(this, AlbumList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        photo_rv_list.setLayoutManager(gridLayoutManager);
        photo_rv_list.setAdapter(photoMoreAdepter);
        photo_rv_list.setNestedScrollingEnabled(false);
        photo_rv_list.setHasFixedSize(true);
        photo_rv_list.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                // The limit and multi-mode are reset on every tap, then narrowed to the remaining
                // slots when a dialog option is chosen.
                imagePicker.setSelectLimit(albumMax);
                imagePicker.setMultiMode(true);
                // view type 1 is the "add picture" cell; any other cell removes its picture
                if (photoMoreAdepter.getItemViewType(Position) == 1) {
                    List<String> list = new ArrayList<>();
                    list.add("\u62cd\u7167");
                    list.add("\u76f8\u518c");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Option 0 passes EXTRAS_TAKE_PICKERS so ImageGridActivity opens the
                            // camera; option 1 opens the plain album grid; both report back under
                            // REQUEST_ALMUM_SELECT.
                            switch (position) {
                                case 0:
                                    // Remaining slots are albumMax minus the photos already held,
                                    // e.g. 3 - 2 = 1.
                                    ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                    Intent intent = new Intent(LegalInformationActivity.this, ImageGridActivity.class);
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                    startActivityForResult(intent, REQUEST_ALMUM_SELECT);
                                    break;
                                case 1:
                                    ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                    Intent intentPhoto = new Intent(LegalInformationActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intentPhoto, REQUEST_ALMUM_SELECT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, list);
                } else {
                    // The tapped position is used directly as the index into AlbumList.
                    AlbumList.remove(Position);
                    photoMoreAdepter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A result is accepted only when it carries ImagePicker's item result code and this screen's
     * request code. The picked paths are appended to AlbumList; a null or empty list leaves it
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_ALMUM_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    for (ImageItem imageItem : images) {
                        AlbumList.add(imageItem.path);
                    }
                    photoMoreAdepter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Handles every clickable control; commit_tv starts the upload-then-submit chain.
     */
    @OnClick({R.id.back_ll, R.id.rb_public, R.id.rb_private, R.id.delete_img, R.id.rb_gk, R.id.rb_sy, R.id.commit_tv})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.rb_private:
                switchOff(1);
                break;
            case R.id.rb_public:
                // Choosing public clears isLaywer, so cimmit sends lawyer_uid "0".
                isLaywer = false;
                switchOff(0);
                break;
            case R.id.delete_img:
                // Removing the chosen lawyer clears its name and flag, shows the general server
                // row again, and rechecks public.
                laywer_tv.setText("");
                isLaywer = false;
                switchView(false);
                switchOff(0);
                break;
            case R.id.rb_gk:
                // rb_gk and rb_sy are kept mutually exclusive by hand, and is_open follows them.
                rb_gk.setChecked(true);
                rb_sy.setChecked(false);
                is_open = 1;
                break;
            case R.id.rb_sy:
                is_open = 0;
                rb_gk.setChecked(false);
                rb_sy.setChecked(true);
                break;
            case R.id.commit_tv:
                uploadFile();
                break;
            default:
                break;
        }

    }


    /**
     * The parameter shadows the field of the same name; this method only swaps visibility between
     * the general server row and the chosen-lawyer row.
     */
    private void switchView(boolean isLaywer) {
        if (isLaywer) {
            server_ll.setVisibility(View.GONE);
            server_laywer_ll.setVisibility(View.VISIBLE);
        } else {
            server_ll.setVisibility(View.VISIBLE);
            server_laywer_ll.setVisibility(View.GONE);
        }
    }

    // Shows the lawyer picker; the lawyer passed in the intent is preselected only the first time
    private void showView() {
        // isFirst is cleared whether or not the extra was present.
        String laywerId = null;
        if (isFirst) {
            if (null != getIntent().getStringExtra("laywerId")) {
                laywerId = getIntent().getStringExtra("laywerId");
            }
        }
        isFirst = false;
        LaywerListDialiog laywerListDialiog = new LaywerListDialiog(this);
        laywerListDialiog.setLaywerListBean(laywerListBean, laywerId);
        // Dismissing the dialog while no lawyer has been chosen ("0") reverts to the public
        // option; once a lawyer was chosen, private stays checked.
        laywerListDialiog.getmDialog().setOnCancelListener(dialog -> {
            if ("0".equals(lawyer_uid)) {
                isLaywer = false;
                switchOff(0);
            }
        });
        laywerListDialiog.setDoRequestCallBack(new LaywerListDialiog.doRequestCallBack() {
            @Override
            public void getClickLaywerData(LaywerListBean.DataBean dataBean) {
                isLaywer = true;
                laywer_tv.setText(dataBean.getReal_name());
                lawyer_uid = dataBean.getUid() + "";
                switchView(true);
            }

            @Override
            public void closeDialog() {
                if ("0".equals(lawyer_uid)) {
                    isLaywer = false;
                    switchOff(0);
                }
            }
        });
        laywerListDialiog.show();
    }


    /**
     * Requests the lawyer list with is_private 0. The response is parsed first as a RequestBean to
     * read the code, then again as LaywerListBean on success; any other code shows the server
     * message.
     */
    public void queryLaywerInfo() {
        JSONReqParams construct = JSONReqParams.construct();
        construct.put("is_private", 0);
        RequestBody requestBody = construct.buildRequestBody();
        RetrofitHelper.getInstance().appQueryLawyer(requestBody).subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                RequestBean requestBean = new Gson().fromJson(obj.toString(), RequestBean.class);
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    laywerListBean = new Gson().fromJson(obj.toString(), LaywerListBean.class);
                } else {
                    toast(requestBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * Builds the JSON request; the photo URLs go into a JSONArray, which is empty when there are
     * no photos. Phone requests add data_type 1, the phone number and a lawyer uid; other requests
     * add data_type 2 and is_open. On code 200 the raw response is passed to goPay.
     */
    public void cimmit(List<String> photo) {
        JSONArray array = new JSONArray();
        for (String str : photo) {
            array.put(str);
        }
        JSONReqParams construct = JSONReqParams.construct();
        construct.put("problem", etContent.getText().toString().trim());
        construct.put("pay_type", payType);
        construct.put("pic", array);
        construct.put("name", title_et.getText().toString().trim());
        if (isPhoneMessage) {
            construct.put("data_type", 1);
            construct.put("phone", input_phone_et.getText().toString().trim());
            if (isLaywer) {
                construct.put("lawyer_uid", lawyer_uid);
            } else {
                construct.put("lawyer_uid", "0");
            }
        } else {
            construct.put("data_type", 2);
            construct.put("is_open", is_open);
        }
        RequestBody requestBody = construct.buildRequestBody();
        RetrofitHelper.getInstance().setLegalAdvice(requestBody).subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Closes the progress opened in uploadFile, on both the success and fault paths.
                closeProgress();
                RequestBean requestBean = new Gson().fromJson(obj.toString(), RequestBean.class);
                if (requestBean.getCode() == 200) {
                    goPay(obj);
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
     * The raw response is reparsed into the bean that matches payType. A "success" status needs no
     * external payment and goes straight to payCallBack. Otherwise, the Alipay sign or the WeChat
     * config is handed to the matching SDK; for balance payment, only the success case acts.
     */
    private void goPay(Object obj) {
        switch (payType) {
            case 1:
                Alipay alipay = new Gson().fromJson(obj.toString(), Alipay.class);
                if ("success".equals(alipay.getData().getStatus())) {
                    payCallBack();
                } else {
                    useAliPay(alipay.getData());
                }
                break;
            case 2:
                WxPay wxPay = new Gson().fromJson(obj.toString(), WxPay.class);
                if ("success".equals(wxPay.getData().getStatus())) {
                    payCallBack();
                } else {
                    useWeChatPay(wxPay.getData().getJpConfig());
                }
                break;
            case 3:
                GoldPay goldPay = new Gson().fromJson(obj.toString(), GoldPay.class);
                if ("success".equals(goldPay.getData().getStatus())) {
                    payCallBack();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the refresh event for the list that matches the request kind, then closes the screen.
     */
    private void payCallBack() {
        if (isPhoneMessage) {
            EventBus.getDefault().post(EventConfig.TELEPHONELIST);
        } else {
            EventBus.getDefault().post(EventConfig.MYQUESTIONLIST);
        }
        finish();
    }

    /**
     * Progress is shown first and is closed later by the upload or submit callbacks. With no
     * photos, the upload is skipped and an empty photo list is submitted.
     */
    private void uploadFile() {
        showProgress();
        List<File> fileList = new ArrayList<>();
        if (AlbumList.size() > 0) {
            for (String str : AlbumList) {
                File file = new File(str);
                fileList.add(file);
            }
            uploadFile(fileList);
        } else {
            cimmit(new ArrayList<>());
        }
    }


    /**
     * All files are sent in one request body with the image MIME type. On success, the returned
     * URL list goes to cimmit, which keeps the progress open; any failure closes it here.
     */
    private void uploadFile(List<File> files) {
        RequestBody requestBody;
        requestBody = FileReqParams.create(files, MIMEConstant.Image.mime);
        RetrofitHelper.getInstance().appUploadFile(requestBody).subscribe(new BaseObserver(this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                RequestBean requestBean = new Gson().fromJson(obj.toString(), RequestBean.class);
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    ImageUploadResponse imageUploadResponse = new Gson().fromJson(obj.toString(), ImageUploadResponse.class);
                    cimmit(imageUploadResponse.getData().getUrl());
                } else {
                    closeProgress();
                    toast(requestBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                closeProgress();
            }
        }));
    }


    private void useAliPay(Alipay.DataBean dataBean) {
        // Shows progress while Alipay is launched with the server-signed order string.
        showProgress("\u6b63\u5728\u5524\u9192\u652f\u4ed8\u5b9d");
        AliPayHelper.with(this)
                .setSign(dataBean.getSign())
                .setPayCallback(new AliPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        // On success, the progress is closed and a toast shown, then payCallBack
                        // refreshes the list and finishes.
                        LegalInformationActivity.this.closeProgress();
                        ToastHelper.show("\u652f\u4ed8\u6210\u529f");
                        payCallBack();
                    }

                    @Override
                    public void onPayFailed(String s) {
                        // On failure, only the progress is closed and a toast shown, so the screen
                        // stays open.
                        LegalInformationActivity.this.closeProgress();
                        ToastHelper.show("\u53d6\u6d88\u652f\u4ed8");
                    }
                })
                .start();
    }


    /**
     * Copies each server-provided field into a PayReq and sends it; the outcome arrives later as a
     * WeChatPayCallbackEvent.
     */
    private void useWeChatPay(WxPay.DataBean.JpConfigBean jpConfigBean) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq payReq = new PayReq();
        payReq.appId = jpConfigBean.getAppid();
        payReq.partnerId = jpConfigBean.getPartnerid();
        payReq.prepayId = jpConfigBean.getPrepayid();
        payReq.packageValue = jpConfigBean.getPackageX();
        payReq.nonceStr = jpConfigBean.getNoncestr();
        payReq.timeStamp = jpConfigBean.getTimestamp();
        payReq.sign = jpConfigBean.getSign();
        iwxapi.sendReq(payReq);
    }

    /**
     * Only the succeed status closes the screen; unlike payCallBack, no refresh event is posted
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatPayCallbackEvent event) {
        if (event.status == WeChatPayCallbackEvent.Status.succeed) {
            finish();
        }
    }

    /**
     * Loads the fee configuration and shows prices and member discount.
     */
    private void getConfigerData() {
        RetrofitHelper.getInstance().appGetUserFeeConfigData().subscribe(new BaseObserver(this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                RequestBean requestBean = new Gson().fromJson(obj.toString(), RequestBean.class);
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    MoneyBean moneyBean = new Gson().fromJson(obj.toString(), MoneyBean.class);
                    // When the discount string is exactly "10", the three price rows are hidden.
                    // Otherwise they are shown, the paid price is picked by request type, and the
                    // discount text gets a suffix.
                    if ("10".equals(moneyBean.getData().getMember_discount())) {
                        vip_money_rela.setVisibility(View.GONE);
                        rela_money_rela.setVisibility(View.GONE);
                        money_view.setVisibility(View.GONE);
                    } else {
                        vip_money_rela.setVisibility(View.VISIBLE);
                        rela_money_rela.setVisibility(View.VISIBLE);
                        money_view.setVisibility(View.VISIBLE);
                        if ("\u56fe\u6587\u54a8\u8be2".equals(type)) {
                            rela_pay_tv.setText("\u00a5" + moneyBean.getData().getPay_image_money());
                        } else {
                            rela_pay_tv.setText("\u00a5" + moneyBean.getData().getPay_consult_money());
                        }
                        vip_discount_tv.setText(moneyBean.getData().getMember_discount() + "\u6298");
                    }
                    // fee_tv is set by request type in both discount branches.
                    if ("\u56fe\u6587\u54a8\u8be2".equals(type)) {
                        fee_tv.setText("\u00a5 " + moneyBean.getData().getImage_money());
                    } else {
                        fee_tv.setText("\u00a5 " + moneyBean.getData().getConsult_money());
                    }
                    user_tel_info_tv.setText(moneyBean.getData().getTel_info());
                } else {
                    toast(requestBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in beforeSetView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Follows the same path as a dialog pick; a null id becomes the string "null" through the
     * concatenation.
     */
    private void fromLaywerListSetData(String laywerName, String laywerId) {
        isLaywer = true;
        laywer_tv.setText(laywerName);
        lawyer_uid = laywerId + "";
        switchView(true);
    }
}

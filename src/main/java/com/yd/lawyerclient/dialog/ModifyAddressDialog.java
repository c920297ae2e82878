/*
 * Bottom-sheet dialog that lets the user pick a province and city and hands them back through
 * AddressCallBack. Tapping the location row opens AreaPickerActivity, whose result fills the
 * address text and stores the province and city in fields. The confirm view rejects an empty
 * address with a toast; otherwise it passes the stored pair to the callback and closes. init
 * builds and wires the views once, and show and dismiss call it first.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.AreaPickerActivity;
import com.yd.lawyerclient.bean.area.City;
import com.yd.lawyerclient.bean.area.Province;
import com.yd.lawyerclient.utils.ToastHelper;

public class ModifyAddressDialog implements View.OnClickListener{
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private TextView user_address;
    /**
     * These stay null until the area picker returns a result.
     */
    private Province province = null;
    private City city = null;

    public AddressCallBack addressCallBack;

    public void setAddressCallBack(AddressCallBack addressCallBack) {
        this.addressCallBack = addressCallBack;
    }

    public ModifyAddressDialog(Context context) {
        this.mContext = context;
    }

    private void init() {

        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.modify_address_dialog_layout, null);
            mDialog.setContentView(mView);
            user_address = mView.findViewById(R.id.tv_address);
            mView.findViewById(R.id.select_loaction_ll).setOnClickListener(this);
            mView.findViewById(R.id.tv_sure).setOnClickListener(this);
            mView.findViewById(R.id.cance_rela).setOnClickListener(this);
        }
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            // The dialog is anchored to the bottom with a slide-in animation and is 90% of the
            // screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public interface AddressCallBack{
        void getAddressData(Province province,City city);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cance_rela:
                dismiss();
                break;
            case R.id.select_loaction_ll:
                // The picker's area argument is ignored and only province and city are kept; the
                // displayed text joins their names with no separator.
                AreaPickerActivity.start(mContext, (province, city, area) -> {
                    user_address.setText(province.name+city.name);
                    this.province = province;
                    this.city = city;
                });
                break;
            case R.id.tv_sure:
                // Validation reads the displayed text after trimming whitespace, not the stored
                // province and city fields.
                if (TextUtils.isEmpty(user_address.getText().toString().trim())){
                    ToastHelper.show("地址不能为空");
                    return;
                }
                if (addressCallBack!=null){
                    addressCallBack.getAddressData(province,city);
                }
                // The dialog closes after a valid confirm even when no callback is set.
                dismiss();
                break;
        }
    }
}

/*
 * Shows a centred, list-based picker of lawyers and returns the marked row through
 * doRequestCallBack. setLaywerListBean feeds the adapter and pre-marks rows whose uid matches. An
 * item tap clears every flag and sets the tapped one. The confirm view scans for the marked row,
 * shows a toast if none is marked, and otherwise passes it to the callback. Selection lives in
 * each data bean's own select flag, and the adapter only redraws from it. init builds the views
 * once and is called from every public entry point.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.LaywerListBean;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.ToastHelper;

public class LaywerListDialiog {
    public LaywerListBean laywerListBean = null;
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private LaywerAdepter laywerAdepter;
    private RecyclerView rv_list;
    public LaywerListDialiog(Context context) {
        this.mContext = context;
    }

    public doRequestCallBack doRequestCallBack;

    public Dialog getmDialog() {
        return mDialog;
    }

    public void setLaywerListBean(LaywerListBean laywerListBean,String uid) {
        // init runs first, so laywerAdepter exists even when this is called before show.
        init();
        this.laywerListBean = laywerListBean;
        laywerAdepter.setNewData(laywerListBean.getData());
        // A null uid leaves the beans' flags as they arrived and skips the extra redraw.
        if (uid!=null){
            for (int i=0;i<laywerAdepter.getData().size();i++){
                // Each row's uid is turned into a string by concatenation, so a row uid of 12
                // matches the argument "12", and every matching row is marked.
                if (uid.equals(""+laywerAdepter.getData().get(i).getUid())){
                    laywerAdepter.getData().get(i).setSelect(true);
                }
            }
            laywerAdepter.notifyDataSetChanged();
        }
    }

    /**
     * 律师选择 callback
     */
    public interface doRequestCallBack {

        /**
         * Called when the user taps the cancel area, just before the dialog is dismissed.
         */
        void closeDialog();

        /**
         * Receives the marked row when confirm is tapped.
         */
        void getClickLaywerData(LaywerListBean.DataBean dataBean);
    }

    public void setDoRequestCallBack(LaywerListDialiog.doRequestCallBack doRequestCallBack) {
        this.doRequestCallBack = doRequestCallBack;
    }

    private void init() {

        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.laywer_list_dialiog_layout, null);
            mDialog.setContentView(mView);
            rv_list = mView.findViewById(R.id.rv_list);
            mView.findViewById(R.id.cance_rela).setOnClickListener((view) -> {
                if (doRequestCallBack!=null){
                    doRequestCallBack.closeDialog();
                }
                dismiss();
            });
            mView.findViewById(R.id.sure_tv).setOnClickListener((view -> {
                LaywerListBean.DataBean dataBean = null;
                // The loop has no break, so if more than one row is flagged, the last one wins.
                for (LaywerListBean.DataBean item: laywerAdepter.getData()){
                    if (item.isSelect()){
                        dataBean = item;
                    }
                }
                if (dataBean==null){
                    ToastHelper.show("律师不能为空");
                    return;
                }
                // The dialog is closed here only when a callback is set and has received the row.
                if (doRequestCallBack!=null){
                    doRequestCallBack.getClickLaywerData(dataBean);
                    dismiss();
                }
            }));
            // initRv runs inside the one-time block after rv_list is found, so the adapter and its
            // click listener are created only once.
            initRv();
        }
    }
    private void initRv(){
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        laywerAdepter = new LaywerAdepter();
        rv_list.setAdapter(laywerAdepter);
        laywerAdepter.bindToRecyclerView(rv_list);
        // Enforces single selection by clearing every flag before setting the tapped row, then
        // redrawing the whole list so every check icon updates.
        laywerAdepter.setOnItemClickListener((adapter, view, position) -> {
            LaywerListBean.DataBean dataBean = laywerAdepter.getData().get(position);
            for (LaywerListBean.DataBean item : laywerAdepter.getData()){
                item.setSelect(false);
            }
            dataBean.setSelect(true);
            laywerAdepter.notifyDataSetChanged();
        });
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.BottomInAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 90% of the screen width, truncated to whole pixels.
            lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Going through init lets dismiss work even before the first show.
        init();
        mDialog.dismiss();
    }
    public class LaywerAdepter extends BaseQuickAdapter<LaywerListBean.DataBean, BaseViewHolder> {
        public LaywerAdepter() {
            super(R.layout.item_laywer);
        }
        @Override
        protected void convert(BaseViewHolder helper, LaywerListBean.DataBean item) {
            // Both icon states are set on every bind, so a recycled holder never keeps a stale
            // check mark.
            if (item.isSelect()){
                helper.setImageResource(R.id.img_select,R.drawable.public_select);
            }else {
                helper.setImageResource(R.id.img_select,R.drawable.private_unselect);
            }
            // Avatars are loaded with the application context rather than the dialog's context.
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(),item.getAvatar(),helper.getView(R.id.laywer_head_img));
            helper.setText(R.id.laywer_name_tv,item.getReal_name());
        }
    }

    /**
     * Holds a name with a selection flag that defaults to unselected.
     */
    public class LaywerBean {
        private String name;
        private boolean isSelect = false;

        public LaywerBean(String name, boolean isSelect) {
            this.name = name;
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}

/*
 * Shows a vertical list of rows built from the item_lawsuit layout and makes no requests. init
 * fills the adapter with five fixed strings. convert binds nothing, so each row shows the layout
 * as inflated.
 */
package com.yd.lawyerclient.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseFragment;

import java.util.Arrays;

public class LawsuitFragment extends  BaseFragment{

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private LawsuitAdepter lawsuitAdepter;

    public static LawsuitFragment getInstance(){
        return new LawsuitFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_list_layout;
    }

    @Override
    public void init(View rootView) {
        initAdepter();
    }

    private void initAdepter(){
        lawsuitAdepter = new LawsuitAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(lawsuitAdepter);
        lawsuitAdepter.bindToRecyclerView(rv_list);

        // Only the count of five matters, since convert ignores each item.
        lawsuitAdepter.setNewData(Arrays.asList("1","","","",""));
    }


    class LawsuitAdepter extends BaseQuickAdapter<String, BaseViewHolder> {

        public LawsuitAdepter() {
            super(R.layout.item_lawsuit);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {

        }
    }
}

/*
 * Shows a fixed list in a RecyclerView, with no request or click handling. init sets up the
 * adapter and fills it with placeholder strings, and convert binds nothing, so each row shows the
 * item layout as inflated.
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

public class QuesttionListFragment extends BaseFragment {
    private int requestType;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private QuestionAdepter questionAdepter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_list_layout;
    }

    public static QuesttionListFragment getInstance(int requestType) {
        QuesttionListFragment fragment = new QuesttionListFragment();
        fragment.requestType = requestType;
        return fragment;
    }

    @Override
    public void init(View view) {
        initAdepter();
    }

    private void initAdepter() {
        questionAdepter = new QuestionAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(questionAdepter);
        questionAdepter.bindToRecyclerView(rv_list);

        // Five entries give five rows; their string values never reach the screen.
        questionAdepter.setNewData(Arrays.asList("1","","","",""));
    }

    class QuestionAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
        public QuestionAdepter() {
            super(R.layout.item_question);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String number) {

        }
    }
}

/*
 * Runs the home tab. On init it registers for event-bus location updates, sets up the horizontal
 * lawyer list and the paged hot-question list, then starts location lookup and three requests: the
 * banner, the first question page and the lawyer list. The field page is shared state. Refresh
 * resets it to 1 and load-more increments it. Each question response compares it with the page it
 * asked for, so a stale later page is dropped and a failed later page is taken back. The shown
 * city comes first from a saved location, then from the locator only when nothing was saved, and
 * later from LocationUpdatedEvent posts.
 */
package com.yd.lawyerclient.fragment;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.MakMainActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.SearchActivity;
import com.yd.lawyerclient.activity.home.LegalCommonSenseActivity;
import com.yd.lawyerclient.activity.home.LocationListActivity;
import com.yd.lawyerclient.activity.home.QuestionHallActivity;
import com.yd.lawyerclient.activity.home.QusetionHallDetailActivity;
import com.yd.lawyerclient.activity.home.location.AMapHelper;
import com.yd.lawyerclient.activity.laywer.LaywerIndxActivity;
import com.yd.lawyerclient.activity.person.AboutActivity;
import com.yd.lawyerclient.activity.person.YearCardActivity;
import com.yd.lawyerclient.base.BaseFragment;
import com.yd.lawyerclient.bean.HotQuestionListBean;
import com.yd.lawyerclient.bean.IndexBannerBean;
import com.yd.lawyerclient.bean.LaywerListBean;
import com.yd.lawyerclient.bean.LocationUpdatedEvent;
import com.yd.lawyerclient.bean.area.CityData;
import com.yd.lawyerclient.dialog.LawsuitDialog;
import com.yd.lawyerclient.dialog.LegalInformationDialog;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;
import com.yd.lawyerclient.utils.TextHelper;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.widge.mybanner.Banner;
import com.yd.lawyerclient.widge.mybanner.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the load-more listener for the hot-question adapter, which initHotAdepter
 * registers.
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mall_banner)
    Banner banner;
    @BindView(R.id.lawsuit_rela)
    RelativeLayout lawsuit_rela;
    @BindView(R.id.legal_advice_rela)
    RelativeLayout legal_advice_rela;
    @BindView(R.id.private_law_rela)
    RelativeLayout private_law_rela;
    @BindView(R.id.laywer_rv_list)
    RecyclerView laywer_rv_list;
    @BindView(R.id.hot_question_rv)
    RecyclerView hot_question_rv;
    //定位城市
    @BindView(R.id.city_name_tv)
    TextView city_name_tv;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    private LaywerAdepter laywerAdepter;
    private HotQuestionAdepter hotQuestionAdepter;

    /**
     * Page number of the hot-question list, starting at 1. On 1 a response replaces the list, and
     * on higher values it is appended. Only the question requests use it; the lawyer request
     * always sends page 1.
     */
    private int page = 1;
    /**
     * City shown in city_name_tv. It stays null until a saved, located or posted city arrives, and
     * each path sets it before calling updateCityDisplay.
     */
    private CityData cityData;
    /**
     * Last banner response. It is kept so a banner click can look up the URL at the tapped
     * position, which works because the image list was built from this data in the same order.
     */
    private IndexBannerBean indexBannerBean;

    public static HomeFragment getInstence() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void init(View rootView) {
        // Paired with unregister in onDestroy. onLocationUpdatedEvent receives nothing before this
        // line runs.
        EventBus.getDefault().register(this);
        // The adapters must exist before any response arrives, because the request callbacks below
        // write into them.
        initLaywerAdepter();
        initHotAdepter();
        getLocation();
        getBanner();
        getIndexQuestonList();
        getLaywerList();
    }

    //加载banner
    private void setBanner(List<String> list) {
        // Each image index equals its index in indexBannerBean.getData(), because getBanner builds
        // the list in that order. Slides change every 4000 ms.
        banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setImageRound(true)
                .setDelayTime(1000 * 4)
                .setOnBannerListener(position -> {
                    // A blank or whitespace-only URL leaves the slide inert. Otherwise the URL is
                    // opened in AboutActivity under the extra key url.
                    if (TextHelper.isEmptyAfterTrim(indexBannerBean.getData().get(position).getUrl())) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), AboutActivity.class).putExtra("url", indexBannerBean.getData().get(position).getUrl()));
                })
                .start();
    }

    /**
     * A saved city is shown at once and takes priority over fresh fixes. The locator callback only
     * fills and saves the city when nothing has been saved yet.
     */
    private void getLocation() {
        if (LoginUtilsManager.getInstance().hasSavedLocation()) {
            cityData = LoginUtilsManager.getInstance().getUserLocation();
            updateCityDisplay();
        } else {
            // Placeholder text, shown until a fix or a posted city replaces it.
            city_name_tv.setText("定位中");
        }
        AMapHelper.newInstance(getContext())
                .setOnLocationPermissionDeniedListener(() -> {
                    // On refused permission the placeholder is replaced only when no saved city is
                    // already on screen.
                    if (!LoginUtilsManager.getInstance().hasSavedLocation()) {
                        city_name_tv.setText("未定位");
                    }
                })
                .setOnGetLocationListener(new AMapHelper.OnGetLocationListener() {
                    @Override
                    public void onGetLocation(AMapLocation aMapLocation, CityData cityData) {
                        // Only a fix for a user with no saved city is kept. Once a city is saved,
                        // later fixes change neither the display nor storage.
                        if (!LoginUtilsManager.getInstance().hasSavedLocation()) {
                            HomeFragment.this.cityData = cityData;
                            LoginUtilsManager.getInstance().saveUserLocation(cityData);
                            updateCityDisplay();
                        }
                    }

                    @Override
                    public void getLocationComparedFailed(AMapLocation aMapLocation) {
                        // Shown when the located city has no match in the local city data;
                        // cityData is left as it was.
                        ToastHelper.show("JSON文件中未找到-" + aMapLocation.getCity());
                    }
                })
                .startLocation(getActivity());
    }

    /**
     * Needs a non-null cityData. Each caller assigns it just before this call.
     */
    private void updateCityDisplay() {
        city_name_tv.setText(cityData.name);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started, and onStop halts it again.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    //律师数据
    private void initLaywerAdepter() {
        laywerAdepter = new LaywerAdepter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Lawyers scroll sideways. This list has no paging, unlike the question list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        laywer_rv_list.setLayoutManager(linearLayoutManager);
        laywer_rv_list.setAdapter(laywerAdepter);
        laywerAdepter.bindToRecyclerView(laywer_rv_list);
        laywerAdepter.setOnItemClickListener((adapter, view, position) -> {
            // Taps do nothing unless loginSuccess() is true. The lawyer uid is passed as a String
            // extra laywer_id.
            if (LoginUtilsManager.getInstance().loginSuccess()) {
                String laywerId = laywerAdepter.getData().get(position).getUid() + "";
                startActivity(new Intent(getActivity(), LaywerIndxActivity.class).putExtra("laywer_id", laywerId));
            }
        });
    }

    /**
     * Called by the adapter when the list end is reached; the response is appended because page is
     * no longer 1. The page is taken back if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1 has loaded, the first load-more sets page to 2 and requests page
        // 2. If that request fails, loadMoreFail returns page to 1.
        page++;
        getIndexQuestonList();
    }

    private void initHotAdepter() {
        hotQuestionAdepter = new HotQuestionAdepter();
        hot_question_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        hot_question_rv.setAdapter(hotQuestionAdepter);
        hotQuestionAdepter.bindToRecyclerView(hot_question_rv);
        // Registers this fragment for load-more, so reaching the end of the list calls
        // onLoadMoreRequested.
        hotQuestionAdepter.setOnLoadMoreListener(this, hot_question_rv);
        // Starts with an empty list, so the empty view below shows until the first page arrives.
        hotQuestionAdepter.setNewData(new ArrayList<>());
        hotQuestionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无热门数据~"));
        hotQuestionAdepter.setOnItemClickListener((adapter, view, position) -> {
            // The question id is passed as a String extra questionId.
            String questionId = hotQuestionAdepter.getData().get(position).getId() + "";
            startActivity(new Intent(getActivity(), QusetionHallDetailActivity.class).putExtra("questionId", questionId));
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts from page 1. Any later-page response still in flight then
            // fails the asked == page check and is ignored.
            page = 1;
            getIndexQuestonList();
        });
    }


    /**
     * Each id listed here gets a click listener that forwards to this method. The private lawyer,
     * lawsuit and legal advice entries do nothing unless the user is logged in; the others open
     * with no login check.
     */
    @OnClick({R.id.etContent, R.id.more_tv, R.id.lawsuit_rela, R.id.legal_advice_rela, R.id.ll_city, R.id.question_rela, R.id.private_law_rela, R.id.laywer_rela})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.private_law_rela:
                //私人律师
                if (LoginUtilsManager.getInstance().loginSuccess()) {
                    startActivity(new Intent(getActivity(), YearCardActivity.class)
                            .putExtra("is_private", LoginUtilsManager.getInstance().getIsPrivate()));
                }
                break;
            case R.id.question_rela:
                //提问大厅
                startActivity(new Intent(getActivity(), QuestionHallActivity.class));
                break;
            case R.id.lawsuit_rela:
                //一键起诉
                if (LoginUtilsManager.getInstance().loginSuccess()) {
                    showLawsuitView();
                }
                break;
            case R.id.legal_advice_rela:
                //法律资讯
                if (LoginUtilsManager.getInstance().loginSuccess()) {
                    showLegalView();
                }
                break;
            case R.id.laywer_rela:
                //法律常识
                startActivity(new Intent(getActivity(), LegalCommonSenseActivity.class));
                break;
            case R.id.ll_city:
                //选择地址
                startActivity(new Intent(getActivity(), LocationListActivity.class));
                break;
            case R.id.more_tv:
                //律师列表
                ((MakMainActivity) getActivity()).setCurrent(1);
                RadioButton rb = getActivity().findViewById(R.id.tabLawyer);
                EventBus.getDefault().post(EventConfig.PERSONLAYWER);
                rb.setChecked(true);
                break;
            case R.id.etContent:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            default:
                break;
        }

    }

    private void showLawsuitView() {
        new LawsuitDialog(getActivity()).show();
    }

    private void showLegalView() {
        new LegalInformationDialog(getActivity()).show();
    }

    //拿律师列表
    private void getLaywerList() {
        // Sends is_private as 1 with empty filters and always page 1. A good result replaces the
        // whole horizontal list.
        RequestBody requestBody = JSONReqParams.construct()
                .put("is_private", 1)
                .put("keyword", "")
                .put("interest_id", "")
                .put("city_code", "")
                .put("page", 1)
                .buildRequestBody();
        RetrofitHelper.getInstance().appQueryLawyer(requestBody)
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        Log.e("律师", object.toString());
                        // The body is parsed twice. First it is read as RequestBean to compare its
                        // code with RequestUtils.reuqestStatus; only on a match is it read again
                        // as LaywerListBean. On a mismatch the server message is shown and the
                        // list stays as it was.
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        LaywerListBean laywerListBean = new Gson().fromJson(object.toString(), LaywerListBean.class);
                        laywerAdepter.setNewData(laywerListBean.getData());
                    }

                    // A failed request leaves the lawyer list unchanged.
                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the TextView can be set directly. Unlike the locator path,
     * this always replaces the shown city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdatedEvent(LocationUpdatedEvent event) {
        cityData = event.cityData;
        updateCityDisplay();
    }

    //获取banner
    private void getBanner() {
        int userType = 1;
        RequestBody requestBody = JSONReqParams.construct()
                .put("user_type", userType)
                .buildRequestBody();
        RetrofitHelper.getInstance().appIndexBanner(requestBody)
                .subscribe(new BaseObserver(getActivity(), false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        // Stored before setBanner runs, so the click handler reads the same data
                        // the images were built from.
                        indexBannerBean = new Gson().fromJson(object.toString(), IndexBannerBean.class);
                        List<String> imgList = new ArrayList<>();
                        // One image URL per entry, in server order.
                        for (IndexBannerBean.DataBean dataBean : indexBannerBean.getData()) {
                            imgList.add(dataBean.getPic());
                        }
                        setBanner(imgList);
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    /**
     * Ends the pull-to-refresh spinner if it is running. The null check covers a call after unbind
     * has cleared smartRefresh.
     */
    public void dimiss() {
        if (smartRefresh != null) {
            if (smartRefresh.isRefreshing()) {
                smartRefresh.finishRefresh();
            }
        }
    }

    //获取热门问题列表
    private void getIndexQuestonList() {
        // Captures the page this request is for. Both callbacks compare it with the current page
        // to detect a newer refresh or load-more.
        int asked = page;
        RequestBody requestBody = JSONReqParams.construct()
                .put("page", page)
                .buildRequestBody();

        RetrofitHelper.getInstance().getHotLawsuitList(requestBody)
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // The spinner stops on every response, including one that is dropped just
                        // below.
                        dimiss();
                        // A later page that a refresh has overtaken is dropped.
                        if (asked != page) return;
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        // A bad status code is treated like a network failure for paging.
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            loadMoreFail();
                            return;
                        }

                        HotQuestionListBean questionListBean = new Gson().fromJson(object.toString(), HotQuestionListBean.class);

                        setData(questionListBean.getData());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dimiss();
                        // Only a failure of the still-current page rolls the page back; a stale
                        // failure is ignored.
                        if (asked == page) loadMoreFail();
                    }
                }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        // Page 1 is never decremented, so a failed first load or refresh keeps page at 1 and the
        // current list stays shown. Example: if page 3 fails, page drops back to 2, and the next
        // load-more asks for 3 again.
        if (page > 1) {
            page--;
            hotQuestionAdepter.loadMoreFail();
        }
    }

    //设置热门问题列表数据
    public void setData(List<HotQuestionListBean.DataBean> data) {
        // Page 1 replaces the list. Fewer than 10 rows counts as the last page: 7 rows show all 7
        // and stop further loading. An empty first page resets the list and shows the empty view.
        if (page == 1) {
            if (data.size() > 0) {
                hotQuestionAdepter.setNewData(data);
                if (data.size() < 10) {
                    hotQuestionAdepter.loadMoreEnd();
                }
            } else {
                hotQuestionAdepter.setNewData(new ArrayList<>());
                hotQuestionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无热门数据~"));
            }
        } else {
            // On later pages only an empty response ends loading. A short but non-empty page, say
            // 4 rows, is appended, and another load-more may still follow.
            if (data.size() <= 0) {
                hotQuestionAdepter.loadMoreEnd();
            } else {
                hotQuestionAdepter.addData(data);
                hotQuestionAdepter.loadMoreComplete();
            }

        }
    }





    //热门问题
    class HotQuestionAdepter extends BaseQuickAdapter<HotQuestionListBean.DataBean, BaseViewHolder> {

        public HotQuestionAdepter() {
            super(R.layout.item_hot_question);
        }

        @Override
        protected void convert(BaseViewHolder holder, HotQuestionListBean.DataBean item) {
            // Fills one question row. The answer count goes through Html.fromHtml so that only the
            // number is colored.
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.head_img));
            holder.setText(R.id.user_name_tv, item.getNickname());
            holder.setText(R.id.content_tv, item.getProblem());
            holder.setText(R.id.quetsion_time_tv, "提问时间：" + item.getCreate_time());
            holder.setText(R.id.views_tv, "浏览量：" + item.getRead_num());
            holder.setText(R.id.solve_count_tv, Html.fromHtml("解答数：<font color='#18A1FF'>" + item.getAnswer_num() + "</font>"));
        }
    }

    //律师
    class LaywerAdepter extends BaseQuickAdapter<LaywerListBean.DataBean, BaseViewHolder> {

        public LaywerAdepter() {
            super(R.layout.item_laywer_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, LaywerListBean.DataBean item) {
            // Each lawyer card shows the avatar, real name and phone.
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.laywer_head_img));
            holder.setText(R.id.user_name_tv, item.getReal_name());
            holder.setText(R.id.user_phone_tv, item.getPhone());
        }
    }
}

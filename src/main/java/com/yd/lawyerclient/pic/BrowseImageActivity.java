/*
 * Pages through a list of image URLs in a ViewPager, with one BrowseImageFragment per URL. start
 * puts the list and the starting index into the intent. initData reads them back, builds the
 * fragments, keeps a "current/total" label in step with swipes and jumps to the chosen page. The
 * save control asks the fragment on the current page to write its loaded image.
 */
package com.yd.lawyerclient.pic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;

import java.util.ArrayList;
import java.util.List;

public class BrowseImageActivity extends BaseActivity {
    private static final String EXTRA_PICTURE_LIST = "picture_list";
    private static final String EXTRA_SELECT_POSITION = "select_position";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tvPage)
    TextView mTvPage;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private List<BrowseImageFragment> mImageFragments;
    private ArrayList<String> mPictureList;


    /**
     * The list must be non-null: initData iterates it without a check. ViewPager clamps an
     * out-of-range position into the list.
     */
    public static void start(Context context, ArrayList<String> imageList, int position) {
        Intent intent = new Intent(context, BrowseImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_PICTURE_LIST, imageList);
        intent.putExtra(EXTRA_SELECT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.browse_image_display;
    }

    @Override
    protected void init() {
        // Replaces the base class's dark status-bar icons with light ones, matching the black
        // navigation bar set in initView.
        requestTranslucentStatusBar(Color.TRANSPARENT, false);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(Color.BLACK);

    }

    @Override
    protected void initData() {
        title_tv.setText("图片预览");
        mPictureList = getIntent().getStringArrayListExtra(EXTRA_PICTURE_LIST);
        // Defaults to the first page when the intent carries no position.
        int currentPosition = getIntent().getIntExtra(EXTRA_SELECT_POSITION, 0);

        mImageFragments = new ArrayList<>();
        for (String photoUrl : mPictureList) {
            mImageFragments.add(BrowseImageFragment.newInstance(photoUrl));
        }

        // The label starts at 1 whatever the requested position. For example, with 5 images opened
        // at position 2, it shows 1/5; setCurrentItem below then dispatches onPageSelected and it
        // shows 3/5. At position 0 no page change is dispatched, so 1/5 stays.
        mTvPage.setText(String.format("%s/%s", 1, mPictureList.size()));
        // An offscreen limit equal to the page count keeps every created page alive, so each keeps
        // its loaded bitmap for saving.
        mViewPager.setOffscreenPageLimit(mImageFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTvPage.setText(String.format("%s/%s", mViewPager.getCurrentItem() + 1, mImageFragments.size
                        ()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), mImageFragments));
        mViewPager.setCurrentItem(currentPosition, false);

        findViewById(R.id.back_ll).setOnClickListener(v -> finish());
    }

    @OnClick(R.id.tvSavePic)
    void tvSavePic() {
        // With an empty list, getCurrentItem is 0 and get would throw, so the call returns early.
        if (mImageFragments.size() == 0) {
            return;
        }
        // Fragment order matches adapter positions, so the current item indexes the list directly.
        BrowseImageFragment fragment = mImageFragments.get(mViewPager.getCurrentItem());
        fragment.savePicture();
    }
}

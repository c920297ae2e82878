/*
 * Builds the tabs for CommonNavigator and restyles them when the selection changes. Each tab is a
 * vertical LinearLayout with the title TextView at child 0 and the underline View at child 1.
 * setTitle and setSelected depend on that order, so they must only be given views made by
 * createTab. Style setters return this for chaining. They apply only to tabs created or restyled
 * after the call.
 */
package com.yd.lawyerclient.widge.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 文字标签加下划线的指示器样式：选中的标签用选中色、原大小并显示下划线，其余用默认色并缩小到最小比例
 */
public class IndicatorCommonAdapter {
    private final List<String> titles;
    private int indicatorOffset;//下划线两端各缩进的距离(dp)
    /**
     * Scale of unselected titles. The default of 1 means unselected titles are not shrunk.
     */
    private float minimumTextScale = 1f;
    private int textSize = 16;//sp
    private int defaultColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private int indicatorColor = Color.BLACK;
    private OnTabClickListener onTabClickListener;

    public IndicatorCommonAdapter(List<String> titles) {
        this.titles = titles;
    }

    public IndicatorCommonAdapter setIndicatorOffset(int indicatorOffset) {
        this.indicatorOffset = indicatorOffset;
        return this;
    }

    public IndicatorCommonAdapter setMinimumTextScale(float minimumTextScale) {
        this.minimumTextScale = minimumTextScale;
        return this;
    }

    public IndicatorCommonAdapter setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public IndicatorCommonAdapter setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public IndicatorCommonAdapter setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public IndicatorCommonAdapter setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Number of tabs CommonNavigator creates, one per title.
     */
    public int getCount() {
        return titles.size();
    }

    /** 第index个标签：标题文字在上，下划线在下 */
    public View createTab(Context context, int index) {
        // Pixels per dp, used to convert the padding, line height and offset below.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView title = new TextView(context);
        title.setText(titles.get(index));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        title.setGravity(Gravity.CENTER);
        title.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // Height 0 with weight 1 gives the title all the height the underline does not use.
        tab.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(context);
        line.setBackgroundColor(indicatorColor);
        // The underline is 3 dp tall.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (3 * density));
        // The offset is in dp. For example, an offset of 10 at density 3 gives a 30 px inset on
        // each side.
        lineParams.leftMargin = lineParams.rightMargin = (int) (indicatorOffset * density);
        tab.addView(line, lineParams);

        // The lambda keeps this tab's index and reports it on click. The listener is looked up
        // when the click happens.
        tab.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(index);
            }
        });
        return tab;
    }

    /** 标题改变后，第index个标签显示titles中现在的标题 */
    public void setTitle(View tab, int index) {
        ((TextView) ((LinearLayout) tab).getChildAt(0)).setText(titles.get(index));
    }

    /** 按是否选中改变标签的颜色、大小和下划线 */
    public void setSelected(View tab, boolean selected) {
        // Unselected tabs use the default colour and minimumTextScale. For example, 0.8 shows a 16
        // sp title at about 12.8 sp.
        TextView title = (TextView) ((LinearLayout) tab).getChildAt(0);
        title.setTextColor(selected ? selectedColor : defaultColor);
        // Scaling keeps the title's laid-out size, so selection changes do not shift the other
        // tabs.
        title.setScaleX(selected ? 1f : minimumTextScale);
        title.setScaleY(selected ? 1f : minimumTextScale);
        ((LinearLayout) tab).getChildAt(1).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}

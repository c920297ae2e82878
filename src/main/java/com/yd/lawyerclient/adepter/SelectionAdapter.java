/*
 * A RecyclerView adapter that keeps row selection in one of two modes, fixed by the constructor:
 * single mode stores one position, multi mode stores a map from position to the data captured when
 * it was picked. Item clicks update that state and rebind only the affected holders through
 * preBindData, which works out each row's selected flag and passes it to onBindData, the hook
 * subclasses override to draw a row. Public setters and getters act on the same state, and each
 * one tied to a mode throws IllegalStateException when the adapter was built in the other mode.
 */
package com.yd.lawyerclient.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.adepter.annotation.MultiSelectionOnly;
import com.yd.lawyerclient.adepter.annotation.SingleSelectionOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @param <DATA> 适配器中的数据类型
 */
public class SelectionAdapter<DATA> extends RecyclerView.Adapter<ViewHolder> {
  /**
   * Mode values passed as the constructor's type; the click handler and checkSelectionType handle
   * only these two.
   */
  public static final int TYPE_SINGLE_SELECTION_MODE = 100;
  public static final int TYPE_MULTI_SELECTION_MODE = 101;
  private Context context;
  private int layoutRes;
  private OnSelectionChangedListener<DATA> onSelectionChangedListener;
  private List<DATA> dataList;
  private int selectionType;
  /**
   * Single mode only: the selected adapter position, with -1 meaning nothing is selected, which
   * hasSelected tests as >= 0.
   */
  private int selectionPosition;
  /**
   * Multi mode only: keys are adapter positions and values are the data taken from dataList when
   * each was selected; it stays null in single mode.
   */
  private HashMap<Integer, DATA> selectionPositionMap;
  /**
   * Holder last bound in a selected state; a single-mode click rebinds it as deselected without a
   * notify call, if it still shows the row that was selected.
   */
  private ViewHolder lastHolder;
  /**
   * While true, item clicks are ignored; rows are not rebound when it changes.
   */
  private boolean isDisplayMode;

  /**
   * Only the structure for the chosen mode is set up: type 101 creates the map and leaves
   * selectionPosition at 0, while any other type sets selectionPosition to -1 and leaves the map
   * null.
   */
  public SelectionAdapter(Context context, int layoutRes, List<DATA> dataList, int type) {
    this.context = context;
    this.layoutRes = layoutRes;
    this.dataList = dataList;
    selectionType = type;
    if (type == TYPE_MULTI_SELECTION_MODE)
      selectionPositionMap = new HashMap<>();
    else selectionPosition = -1;
  }

  public void setDisplayMode(boolean isDisplayMode) {
    this.isDisplayMode = isDisplayMode;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    // The listener is attached once per holder, so it reads the holder's position at click time
    // rather than the position it was first bound to.
    holder.itemView.setOnClickListener(v -> {
      if (isDisplayMode) return;

      int adapterPosition = holder.getAdapterPosition();
      // A negative position means the holder is not attached to a current row, so the click is
      // dropped.
      if (adapterPosition < 0) return;
      switch (selectionType) {
        case TYPE_SINGLE_SELECTION_MODE:
          // Clicking the row that is already selected does nothing and fires no callback.
          if (selectionPosition == adapterPosition) return;
          int lastSelectionPosition = selectionPosition;
          // selectionPosition must change before rebinding, because preBindData derives each flag
          // from it: with row 2 selected and row 5 clicked, row 2 rebinds as unselected and row 5
          // as selected.
          selectionPosition = adapterPosition;
          // 在点击回调中直接刷新上一个选中项和当前项
          if (lastHolder != null && lastHolder.getAdapterPosition() == lastSelectionPosition)
            preBindData(lastHolder, lastSelectionPosition, true);
          preBindData(holder, adapterPosition, true);
          // Only single mode reports to the listener, and only a real change does, with fromUser
          // true.
          if (onSelectionChangedListener != null)
            onSelectionChangedListener.onSingleSelectionChanged(dataList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), true);
          break;
        case TYPE_MULTI_SELECTION_MODE:
          // Toggles by the position's presence in the map, so an item whose data is null toggles
          // too.
          if (!selectionPositionMap.containsKey(adapterPosition))
            selectionPositionMap.put(adapterPosition, dataList.get(adapterPosition));
          else selectionPositionMap.remove(adapterPosition);
          // Only the clicked row is rebound; no other row's state changes in multi mode.
          preBindData(holder, adapterPosition, true);
          break;
        default:
          throw new IllegalStateException("列表模式有误");
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Binds from scrolling or a refresh pass fromUser false, so subclasses can tell them from
    // click rebinds.
    preBindData(holder, position, false);
  }

  private void preBindData(ViewHolder holder, int position, boolean fromUser) {
    // Example: in single mode with selectionPosition 3, only position 3 gets true; in multi mode a
    // row is selected whenever its position is a key in the map.
    boolean isCurrentSelected = selectionType == TYPE_SINGLE_SELECTION_MODE ? position == selectionPosition : selectionPositionMap.containsKey(position);
    if (isCurrentSelected) lastHolder = holder;
    onBindData(holder, position, dataList.get(position), isCurrentSelected, fromUser);
  }

  /**
   * 子类重写以绑定数据，fromUser 表示是否由点击触发。
   */
  protected void onBindData(ViewHolder holder, int position, DATA data, boolean isCurrentSelected, boolean fromUser) {
  }

  /**
   * @return Returns whether there are selected items.
   */
  public boolean hasSelected() {
    if (selectionType == TYPE_SINGLE_SELECTION_MODE) {
      return selectionPosition >= 0;
    }
    return selectionPositionMap.size() > 0;
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  @SingleSelectionOnly
  public void setSingleSelection(int position) {
    checkSelectionType(TYPE_SINGLE_SELECTION_MODE);
    if (selectionPosition == position) return;
    selectionPosition = position;
    if (onSelectionChangedListener != null)
      onSelectionChangedListener.onSingleSelectionChanged(dataList.get(position), position, false);
  }

  @MultiSelectionOnly
  public void addSelection(int... position) {
    checkSelectionType(TYPE_MULTI_SELECTION_MODE);
    // An empty list returns at once; otherwise every position must be a valid index, and a
    // repeated one simply overwrites the same key.
    if (getItemCount() == 0) return;
    for (int selectionPos : position) {
      selectionPositionMap.put(selectionPos, dataList.get(selectionPos));
    }
    notifyDataSetChanged();
  }

  @SingleSelectionOnly
  public int getSelectionPosition() {
    checkSelectionType(TYPE_SINGLE_SELECTION_MODE);
    return selectionPosition;
  }

  @MultiSelectionOnly
  public List<DATA> getSelectedDataList() {
    checkSelectionType(TYPE_MULTI_SELECTION_MODE);
    List<DATA> list = new ArrayList<>();
    // Data is re-read from dataList at each key rather than taken from the map's values, and the
    // order follows HashMap iteration, not row order.
    for (int i : getSelectionPositionMap().keySet()) {
      list.add(dataList.get(i));
    }
    return list;
  }

  @MultiSelectionOnly
  public HashMap<Integer, DATA> getSelectionPositionMap() {
    checkSelectionType(TYPE_MULTI_SELECTION_MODE);
    // The live map is returned, so a caller's edits change the selection directly.
    return selectionPositionMap;
  }

  private void checkSelectionType(int type) {
    String errorMessage;
    // The message is chosen from the mode the caller needs, and the throw happens only when that
    // differs from the adapter's mode.
    switch (type) {
      case TYPE_SINGLE_SELECTION_MODE:
        errorMessage = "当前方法仅在单选模式下使用！";
        break;
      case TYPE_MULTI_SELECTION_MODE:
        errorMessage = "当前方法仅在多选模式下使用！";
        break;
      default:
        errorMessage = "当前列表模式有误！";
        break;
    }
    if (type != selectionType) throw new IllegalStateException(errorMessage);
  }

  public SelectionAdapter<DATA> setOnSelectionChangedListener(OnSelectionChangedListener<DATA> listener) {
    onSelectionChangedListener = listener;
    return this;
  }

  public static abstract class OnSelectionChangedListener<T> {
    public abstract void onSingleSelectionChanged(T data, int position, boolean fromUser);
  }
}

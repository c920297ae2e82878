// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves.
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of rows of one layout. Subclasses fill a row in {@link #convert}.
 *
 * <p>Rows, top to bottom: one header row (all header views stacked in a vertical LinearLayout)
 * if any header view was added; the data rows; one load-more footer row while a load-more
 * listener is set and the data list is not empty. When the data list is empty and an empty view
 * is set, the empty view is the only row, or comes after the header row if
 * {@link #setHeaderAndEmpty(boolean) setHeaderAndEmpty(true)} was called.
 *
 * <p>Positions given to the listeners are indexes in {@link #getData()}, headers not counted.
 *
 * <p>Every change of the data or of the extra rows calls notifyDataSetChanged, so a header or
 * empty view is always bound to one holder and is never animated into a second one.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int DATA_VIEW = 0;
    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000222;
    private static final int LOAD_MORE_VIEW = 0x10000333;

    /** Load more may be asked for when the end of the data is bound. */
    private static final int LOAD_IDLE = 0;
    /** The listener was asked; waiting for loadMoreComplete or loadMoreEnd. */
    private static final int LOAD_WAITING = 1;
    /** loadMoreEnd was called: nothing more to load until setNewData. */
    private static final int LOAD_END = 2;
    /** loadMoreFail was called: the footer asks again when it is clicked. */
    private static final int LOAD_FAIL = 3;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private int loadState = LOAD_IDLE;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** Fills one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data -----------------------------------------------------------------------------

    /** The adapter's own list: the one given to setNewData, or an ArrayList. Never null. */
    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the rows with this list (kept as is, not copied; null means none) and lets load
     * more ask again.
     */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Appends rows at the end of the data list. */
    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    // ---- header and empty view --------------------------------------------------------------

    /** Adds a view at the bottom of the header row; returns its index among the header views. */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    /**
     * Sets the view shown while the data list is empty, replacing any earlier one. The row takes
     * the width and height the view asks for in its layout params, else it fills the list.
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
        // Changed in place: once shown, the params object also links the row to its holder.
        ViewGroup.LayoutParams asked = emptyView.getLayoutParams();
        ViewGroup.LayoutParams rowParams = emptyLayout.getLayoutParams();
        rowParams.width = asked != null ? asked.width : ViewGroup.LayoutParams.MATCH_PARENT;
        rowParams.height = asked != null ? asked.height : ViewGroup.LayoutParams.MATCH_PARENT;
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** true keeps the header row above the empty view; by default the empty view hides it. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    // ---- recycler view and listeners ----------------------------------------------------------

    /** Makes this the adapter of the RecyclerView (if it is not already). */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    // ---- load more --------------------------------------------------------------------------

    /**
     * Turns load more on: once the last data row (or the footer) is bound, the listener is asked
     * once, on the next main-loop turn, and not again until loadMoreComplete or setNewData.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadState = LOAD_IDLE;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        notifyDataSetChanged();
    }

    /** The asked-for page has been added; the listener may be asked again. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** There is nothing more to load; the footer says so until setNewData. */
    public void loadMoreEnd() {
        loadState = LOAD_END;
        notifyDataSetChanged();
    }

    /** The asked-for page did not come; the footer says so and a click on it asks again. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    // ---- RecyclerView.Adapter ---------------------------------------------------------------

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return headerAndEmpty ? headerRows() + 1 : 1;
        }
        return headerRows() + data.size() + loadMoreRows();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return position < (headerAndEmpty ? headerRows() : 0) ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headerRows()) {
            return HEADER_VIEW;
        }
        return position - headerRows() < data.size() ? DATA_VIEW : LOAD_MORE_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return createHolder(headerLayout);
            case EMPTY_VIEW:
                return createHolder(emptyLayout);
            case LOAD_MORE_VIEW:
                TextView footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(padding, padding, padding, padding);
                footer.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return createHolder(footer);
            default:
                View row = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                return createHolder(row);
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                return;
            case LOAD_MORE_VIEW:
                ((TextView) holder.itemView).setText(loadState == LOAD_END ? "没有更多了"
                        : loadState == LOAD_FAIL ? "加载失败，点击重试" : "加载中...");
                holder.itemView.setOnClickListener(loadState != LOAD_FAIL ? null : v -> {
                    loadState = LOAD_IDLE;
                    askForMore();
                });
                askForMore();
                return;
            default:
                int index = position - headerRows();
                bindClicks(holder);
                convert(holder, data.get(index));
                if (index == data.size() - 1) {
                    askForMore();
                }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    // ---- internals ----------------------------------------------------------------------------

    /**
     * Wraps a row view in a holder. All the app's adapters use BaseViewHolder itself as K, so the
     * plain cast holds; an adapter with its own holder class would override this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private K createHolder(View view) {
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    private int headerRows() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadMoreRows() {
        return loadMoreListener != null && !data.isEmpty() ? 1 : 0;
    }

    private boolean isEmptyViewShown() {
        return data.isEmpty() && emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    private void askForMore() {
        if (loadMoreListener == null || loadState != LOAD_IDLE || data.isEmpty()) {
            return;
        }
        loadState = LOAD_WAITING;
        final RequestLoadMoreListener listener = loadMoreListener;
        // Posted: the listener may change the data at once, which RecyclerView forbids while it
        // is binding rows.
        if (recyclerView != null) {
            recyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    private void bindClicks(K holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int index = dataIndexOf(holder);
                if (index >= 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, index);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int index = dataIndexOf(holder);
                return index >= 0 && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(this, v, index);
            });
        }
    }

    /** Called by {@link BaseViewHolder#addOnClickListener} when a registered child is clicked. */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int index = dataIndexOf(holder);
        if (index >= 0 && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, index);
        }
    }

    /** The holder's index in the data list, or -1 if it is not (or no longer) a data row. */
    private int dataIndexOf(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || getItemViewType(position) != DATA_VIEW) {
            return -1;
        }
        return position - headerRows();
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ---- listener types -----------------------------------------------------------------------

    public interface OnItemClickListener {
        /** position: index in getData(), headers not counted. */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        /** position: index in getData(); return true if the long click was consumed. */
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /** view: the clicked child; position: index in getData(), headers not counted. */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        /** More rows are wanted: answer with addData + loadMoreComplete, or loadMoreEnd. */
        void onLoadMoreRequested();
    }
}

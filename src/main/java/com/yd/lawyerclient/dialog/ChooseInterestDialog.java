/*
 * Bottom dialog that shows items as wrapping chips for choosing one. setData turns each item into
 * display text through the given ContentConverter. build() creates a new dialog and a
 * single-selection adapter over those texts, applies any preset positions, and wires close and
 * confirm. Confirm passes the selected list position to the callback, which must dismiss. setData
 * must come before build(), because build() hands displayTexts to the adapter.
 */
package com.yd.lawyerclient.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.adepter.ArrayUtils;
import com.yd.lawyerclient.adepter.SelectionAdapter;
import com.yd.lawyerclient.adepter.SelectionAnimationUtils;
import com.yd.lawyerclient.adepter.ViewHolder;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.interfaces.ContentConverter;

import java.util.List;

public class ChooseInterestDialog extends Dialog {
	
	public ChooseInterestDialog(Context context) {
		super(context);
	}
	
	public ChooseInterestDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Edits the window attributes in place when the dialog is first created, making it full
		// width, content height and bottom-aligned.
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
	}
	
	public static class Builder<T> {
		
		private Context context;
		
		/**
		 * Holds the most recently built dialog; the close and confirm handlers read this field
		 * when clicked.
		 */
		private ChooseInterestDialog dialog;
		
		private Callback<T> callback;
		
		private List<T> data;
		
		private List<String> displayTexts;
		
		/**
		 * Positions to preselect; null means none.
		 */
		private int[] selections;
		
		private SelectionAdapter<String> adapter;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder<T> setCallback(Callback<T> callback) {
			this.callback = callback;
			return this;
		}
		
		public Builder<T> setData(List<T> data, ContentConverter<String, T> contentConverter) {
			this.data = data;
			this.displayTexts = ArrayUtils.listToList(data, contentConverter);
			return this;
		}
		
		public ChooseInterestDialog build() {
			dialog = new ChooseInterestDialog(context, R.style.CustomDialog_BottomIn);
			@SuppressLint("InflateParams")
			View layout = View.inflate(context, R.layout.dialog_choose_interest, null);
			layout.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
			RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
			layout.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != callback) {
						// The selection check runs only when a callback is set. Without one,
						// confirm does nothing and the dialog stays open.
						if (!adapter.hasSelected()) {
							ToastHelper.show("请选择");
							return;
						}
						// Only a single position is passed back; of several preselections the
						// last one stays selected.
						callback.callback(dialog, adapter.getSelectionPosition());
					}
				}
			});
			
			// Flexbox places the chips in rows that wrap, rather than in a single column.
			recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
			adapter = new SelectionAdapter<String>(context, R.layout.item_investigate_interest, displayTexts,
					SelectionAdapter.TYPE_SINGLE_SELECTION_MODE) {
				@Override
				protected void onBindData(ViewHolder holder, int position, String item, boolean checked,
				                          boolean fromUser) {
					holder.text(R.id.tvTitle, item);
					holder.image(R.id.ivIcon, checked ? R.drawable.ic_excellent_checked : R.drawable.ic_excellent_normal);
					// The pressed effect plays only on rows rebound by a click (the tapped row and
					// the one it deselects), not on every bind.
					if (fromUser) {
						SelectionAnimationUtils.classicPressedEffect(holder.itemView, 160);
					}
				}
			};
			// Preselection happens on the adapter before it is attached to the RecyclerView.
			if (null != selections) {
				for (int pos : selections) {
					adapter.setSingleSelection(pos);
				}
			}
			recyclerView.setAdapter(adapter);
			dialog.setContentView(layout);
			return dialog;
		}
		
		public void show() {
			build().show();
		}
		
		/**
		 * Varargs: calling it with no arguments stores an empty array, which preselects nothing.
		 */
		public Builder<T> setSelection(int... selection) {
			this.selections = selection;
			return this;
		}
		
		/**
		 * Receives the dialog and the chosen position in the displayed list.
		 */
		public interface Callback<T> {
			void callback(Dialog dialog, int pos);
		}
		
	}
}

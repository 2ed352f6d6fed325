/*
 * Builds its views in onCreate from the layout passed in and fills the title and rate lines once.
 * From then on it recomputes the result on every edit of the amount field. The dialog is its own
 * TextWatcher and OnClickListener, and the close button is the only view whose clicks it handles.
 */
package com.sollevel.finace.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.DecimalFormats;

/**
 * Conversion dialog of one currency pair: the amount typed in nativeSrc is shown converted to
 * nativeBgsrc at the rate target. While rates are reloading the rate line says so.
 */
public class CustomDialog extends Dialog implements TextWatcher, View.OnClickListener {
	private final int layoutResId;
	private final String title, href, target, nativeSrc, nativeBgsrc;
	private final boolean refreshing;
	private TextView resultView;

	public CustomDialog(Context context, int themeResId, int layoutResId, String title, String href,
			String target, String nativeSrc, boolean refreshing, String nativeBgsrc) {
		super(context, themeResId);
		this.layoutResId = layoutResId;
		this.title = title;
		this.href = href;
		this.target = target;
		this.nativeSrc = nativeSrc;
		this.refreshing = refreshing;
		this.nativeBgsrc = nativeBgsrc;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lookups below depend on this layout holding the dialog_title, dialog_rate,
		// dialog_result, dialog_amount and dialog_close ids.
		setContentView(layoutResId);
		((TextView) findViewById(R.id.dialog_title)).setText(title + "  " + href);
		((TextView) findViewById(R.id.dialog_rate)).setText("1 " + nativeSrc + " = " + target + " " + nativeBgsrc
				+ (refreshing ? "  (汇率更新中)" : ""));
		// Looked up before the watcher is attached, so afterTextChanged always has a view to write
		// to.
		resultView = (TextView) findViewById(R.id.dialog_result);
		((EditText) findViewById(R.id.dialog_amount)).addTextChangedListener(this);
		findViewById(R.id.dialog_close).setOnClickListener(this);
	}

	public void afterTextChanged(Editable s) {
		try {
			// Typing "100" with target "0.1375" gives 13.75, formatted by
			// DecimalFormats.FOUR_DECIMALS and followed by nativeBgsrc. Empty text, a lone "-" or
			// a non-numeric target throws NumberFormatException and blanks the result.
			double amount = Double.parseDouble(s.toString());
			resultView.setText(DecimalFormats.FOUR_DECIMALS.format(amount * Double.parseDouble(target)) + " " + nativeBgsrc);
		} catch (NumberFormatException e) {
			resultView.setText("");
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void onClick(View v) {
		dismiss();
	}
}

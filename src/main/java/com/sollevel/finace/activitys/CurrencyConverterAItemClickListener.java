package com.sollevel.finace.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.ConverterItem;
import com.sollevel.finace.view.CustomDialog;

class CurrencyConverterAItemClickListener implements AdapterView.OnItemClickListener {
	final CurrencyConverterA host;

	CurrencyConverterAItemClickListener(
			CurrencyConverterA paramCurrencyConverterA) {
		this.host = paramCurrencyConverterA;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Builds the dialog from the tapped item's fields and the refreshing flag as read at tap
		// time. The position must index host.items, and each tap replaces host.dialog.
		this.host.dialog = new CustomDialog(host,
				R.style.customDialog,
				R.layout.customdialog,
				((ConverterItem) this.host.items.get(paramInt)).getTitle(),
				((ConverterItem) this.host.items.get(paramInt)).getHref(),
				((ConverterItem) this.host.items.get(paramInt)).getTarget(),
				((ConverterItem) this.host.items.get(paramInt)).getNativeSrc(),
				this.host.refreshing,
				((ConverterItem) this.host.items.get(paramInt)).getNativeBgsrc());
		this.host.dialog.show();
	}

}

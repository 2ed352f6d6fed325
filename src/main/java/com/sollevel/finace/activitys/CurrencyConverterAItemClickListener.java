/*
 * On a list tap, builds a CustomDialog for the tapped entry of the host's items list, stores it in
 * host.dialog and shows it.
 */
package com.sollevel.finace.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.view.CustomDialog;

class CurrencyConverterAItemClickListener implements AdapterView.OnItemClickListener {
	final CurrencyConverterA host;

	CurrencyConverterAItemClickListener(
			CurrencyConverterA host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		// The dialog gets the entry's title, href, target, image and background paths plus the
		// host's refreshing flag, all read at tap time.
		this.host.dialog = new CustomDialog(host,
				R.style.customDialog,
				R.layout.customdialog,
				this.host.items.get(position).getTitle(),
				this.host.items.get(position).getHref(),
				this.host.items.get(position).getTarget(),
				this.host.items.get(position).getNativeSrc(),
				this.host.refreshing,
				this.host.items.get(position).getNativeBgsrc());
		this.host.dialog.show();
	}

}

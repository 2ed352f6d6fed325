/*
 * Shows the user's watch list. Each time the screen resumes, it reads the comma-separated codes
 * saved under "PA_CUSTOMS" in the "optionaldata" preferences. It then puts a new
 * SelectedItemFragment, tagged with controller "custom", into the fragment container. The fragment
 * drives the progress bar through onStarted and onFinished, and reports a tapped quote through
 * onQuoteSelected, which opens PriceFA. showDeleteDialog offers the saved names for removal; its
 * listeners receive this activity and share the package-visible arrays it fills, and sendMessage
 * lets them post work to the activity's handler.
 */
package com.sollevel.finace.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.callback.DualCallback;
import com.sollevel.finace.fragments.LoadingListener;
import com.sollevel.finace.fragments.SelectedItemFragment;
import com.sollevel.finace.util.AdLauncher;

/*
 * 
 * 自选界面
 * 
 */
public class Tab_Customs extends ActionBarActivity implements DualCallback,
		LoadingListener {
	private AdLauncher customsService;
	private ProgressBar progressBar;

	private Button editButton;
	private Handler handler = new CustomsHandler(this);

	/**
	 * Filled by showDeleteDialog and left package-visible, so the dialog listeners, which are
	 * given this activity, can read the same state; selectedFlags has one entry per code and
	 * starts all false.
	 */
	String customCodes;
	String customNames;
	boolean[] selectedFlags;
	String[] codeArray;
	String[] nameArray;

	final void showDeleteDialog() {
		customCodes = getSharedPreferences("optionaldata", MODE_PRIVATE)
				.getString("PA_CUSTOMS", "");
		customNames = getSharedPreferences("optionaldata", MODE_PRIVATE)
				.getString("PA_CUSTOMS_NAME", "");

		// Codes and names are paired by index, so "A,B" with "Gold,Silver" shows "Silver" for code
		// "B"; String.split drops trailing empty parts, so "A,B," still gives two codes. The copy
		// below reads nameArray at every code index, so the names string must hold at least as
		// many entries as the codes string.
		codeArray = customCodes.split(",");
		nameArray = customNames.split(",");

		int count = codeArray.length;
		String[] allNameArray = new String[count];
		selectedFlags = new boolean[count];

		if (count > 0 && codeArray[0] != null) {
			for (int i = 0; i < count; i++) {
				allNameArray[i] = nameArray[i];
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("要删除的自选行情");
		builder.setMultiChoiceItems(allNameArray, selectedFlags,
				new CustomsMultiChoiceListener(this));
		builder.setPositiveButton("删除", new CustomsSelectionConfirmListener(this));
		builder.setNegativeButton("取消", new CustomsDismissListener(this));

		builder.create().show();
	}

	/**
	 * Posts an empty message with the given code to this activity's handler, which gives the
	 * listener objects a way to trigger handler work.
	 */
	final void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	void showFragmentForCode(String selected) {
		showFragment(selected, 0);
	}

	/**
	 * replace leaves a single fragment in the container, so each call swaps out the previous list;
	 * commitAllowingStateLoss lets the commit go through even after the activity state has been
	 * saved, at the cost of the transaction not being restored.
	 */
	private void showFragment(String selected, int ex) {
		SelectedItemFragment selectedItemFragment = new SelectedItemFragment();
		Bundle args = new Bundle();
		args.putString("selected", selected);
		args.putInt("ex", ex);
		args.putString("controller", "custom");

		selectedItemFragment.setArguments(args);
		android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction
				.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.replace(R.id.fragment_container, selectedItemFragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Forwards every quote field unchanged to PriceFA, as string extras under the same names.
	 */
	@Override
	public void onQuoteSelected(String code, String name, String selected,
			String ex, String decimal, String last, String open, String high,
			String low, String lastclose, String updown, String updownrate,
			String time, String p_start, String p_middle, String p_end,
			String p_draw) {
		Intent intent = new Intent(this, PriceFA.class);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		intent.putExtra("selected", selected);
		intent.putExtra("ex", ex);
		intent.putExtra("decimal", decimal);
		intent.putExtra("last", last);
		intent.putExtra("open", open);
		intent.putExtra("high", high);
		intent.putExtra("low", low);
		intent.putExtra("lastclose", lastclose);
		intent.putExtra("updown", updown);
		intent.putExtra("updownrate", updownrate);
		intent.putExtra("time", time);
		intent.putExtra("p_start", p_start);
		intent.putExtra("p_middle", p_middle);
		intent.putExtra("p_end", p_end);
		intent.putExtra("p_draw", p_draw);
		this.startActivity(intent);
	}

	/**
	 * progressBar is looked up in onCreate, so these callbacks rely on arriving after it.
	 */
	@Override
	public void onStarted() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinished() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, which is why this precedes
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_customs);
		customsService = new AdLauncher();

		progressBar = (ProgressBar) findViewById(R.id.pb);

		editButton = (Button) findViewById(R.id.editbtn);
		editButton.setOnClickListener(new CustomsSaveClickListener(this));

		Button backBtn = (Button) findViewById(R.id.backbtn);
		backBtn.setOnClickListener(new CustomsCloseClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			isHandled = true;
			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
		}
		return isHandled;
	}

	/**
	 * Reloading on every resume makes the fragment reflect whatever is stored when the user
	 * returns; this local shadows the customCodes field.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String customCodes = getSharedPreferences("optionaldata", MODE_PRIVATE)
				.getString("PA_CUSTOMS", "");
		showFragmentForCode(customCodes);
	}

	@Override
	protected void onStart() {
		// The EasyTracker start here is paired with the stop in onStop.
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}

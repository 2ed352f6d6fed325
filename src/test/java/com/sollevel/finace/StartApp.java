/*
 * One Robolectric test that starts the server from TestSupport and launches the app three times in
 * the same application, so preferences saved in one launch are still there in the next. Each
 * launch follows the chain of screens that each one starts. The third launch, after a username is
 * stored, must end on a TabActivity, whose tabs are then shown one by one.
 */
package com.sollevel.finace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Starts the app the way Android does, from the launch intent of its package (LogoA), with the
 * stand-in server running, and prints each screen it reaches. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadows.Host.class, TabActivityShadows.Spec.class,
		TabActivityShadows.Group.class, TabActivityShadows.Tabs.class })
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		Context app = RuntimeEnvironment.getApplication();
		System.out.println("First launch:");
		launch(app);
		System.out.println("Later launch, not logged in:");
		launch(app);
		app.getSharedPreferences("tlogin_config", Context.MODE_PRIVATE).edit()
				.putString("username", "13800138000").commit();
		System.out.println("Later launch, logged in:");
		TabActivity main = (TabActivity) launch(app);
		TabHost tabs = main.getTabHost();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			tabs.setCurrentTab(i);
			// Running queued main-looper work lets the tab's activity finish starting before it is
			// printed.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("  tab " + tabs.getCurrentTabTag() + ": "
					+ main.getLocalActivityManager().getCurrentActivity().getClass().getName());
		}
	}

	private Activity launch(Context app) throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = null;
		// Each pass builds the screen the previous one started and takes it through setup. It then
		// lets two seconds of looper time pass so delayed tasks run, and the loop stops when no
		// further screen was started.
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			activity = Robolectric.buildActivity(screen, intent).setup().get();
			System.out.println("  " + screen.getName());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}
}

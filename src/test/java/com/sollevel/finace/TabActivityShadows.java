package com.sollevel.finace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric's own TabHost and TabActivity shadows keep the tab specs and start no tab screen.
 * With these shadows the real TabHost runs, and each tab's activity is built by Robolectric, shown
 * as the tab's content, given the TabActivity as its parent and paused or resumed as its tab is
 * left or shown, as on a device. Use:
 * {@code @Config(shadows = {TabActivityShadows.Host.class, TabActivityShadows.Spec.class,
 * TabActivityShadows.Group.class, TabActivityShadows.Tabs.class})}
 */
public final class TabActivityShadows {

	private TabActivityShadows() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class Tabs {
		@RealObject
		LocalActivityManager real;
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<String, ActivityController<? extends Activity>>();
		private String currentId;

		/** As in single-activity mode: the shown tab's activity is paused, the chosen one resumed. */
		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			ActivityController<? extends Activity> next = started.get(id);
			if (currentId != null && !currentId.equals(id)) {
				started.get(currentId).pause();
				if (next != null) {
					next.resume();
				}
			}
			if (next == null) {
				next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).create().start().postCreate(null).resume();
				shadowOf(next.get()).setParent(ReflectionHelpers.<Activity>getField(real, "mParent"));
				started.put(id, next);
			}
			currentId = id;
			return next.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return currentId == null ? null : started.get(currentId).get();
		}
	}
}

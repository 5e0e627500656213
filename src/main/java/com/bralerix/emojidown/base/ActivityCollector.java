/*
 * A static list of activities, so that finishAll can close them together.
 */
package com.bralerix.emojidown.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every created BaseActivity until it is destroyed.
 */
public class ActivityCollector {
	public static List<Activity> activities = new ArrayList<>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes each listed activity that is not already finishing, then empties the list. A second
	 * call therefore does nothing until activities are added again.
	 */
	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}

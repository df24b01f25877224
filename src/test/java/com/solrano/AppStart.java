/*
 * Finds the launcher activity through the package manager instead of naming it, so it follows
 * whatever the manifest declares, and prints each visible text once the screen has settled.
 */
package com.solrano;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start in its host, Robolectric (run by the README's start command, not by the tests):
 * with the stand-in server up, launches the activity that the manifest marks LAUNCHER and prints
 * the texts on its screen.
 */
public class AppStart extends StubTestBase {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Takes the first match; if the list is empty, get throws IndexOutOfBoundsException.
		Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
		final Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		// The fixed sleep gives background work time. The condition after it is already true, so
		// waitFor returns at once without idling the looper.
		Thread.sleep(1500);
		waitFor(() -> true);
		System.out.println("== " + launcher.getName() + " ==");
		for (String text : texts(activity.getWindow().getDecorView())) System.out.println(text);
	}
}

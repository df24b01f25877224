/*
 * Remembers the system screen brightness in the default preferences and applies the app's own
 * brightness to one activity's window.
 */
package solrano.base.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;

import solrano.base.config.BaseKey;

public class Util {

	/**
	 * Stores the system's brightness, then gives the window the custom brightness (0..255) unless
	 * the brightness is set to follow the system.
	 */
	public static void recodeSysPreBrightness(Activity activity) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		// Falls back to 255 when the system has no brightness value.
		int sysBright = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
		// The system value is saved on every call, before any custom value is applied to the
		// window.
		sp.edit().putInt(BaseKey.KEY_SYS_PRE_SCREEN_BRIGHT, sysBright).apply();
		if (!sp.getBoolean(BaseKey.KEY_IS_AUTO_SCREEN_BRIGHT, false)) {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			// Scales 0..255 down to the window's 0..1 range, so 128 gives about 0.5; with no
			// custom value saved, the system value just read is used.
			lp.screenBrightness = sp.getInt(BaseKey.KEY_CUSTOM_SCREEN_BRIGHT, sysBright) / 255f;
			activity.getWindow().setAttributes(lp);
		}
	}
}

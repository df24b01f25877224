/*
 * Static readers of the device's model, SDK level and release from Build, and of
 * Settings.Secure.ANDROID_ID.
 */
package solrano.base.utils;

import android.os.Build;
import android.provider.Settings;

import solrano.base.config.BaseGlobal;

public class Phone {

	public static String GetModel() {
		return Build.MODEL;
	}

	public static String GetVsSDK() {
		// The SDK level is returned as text, so level 23 becomes "23".
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String GetVsRelease() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The device id, read through the context the app handed to BaseGlobal.
	 */
	public static String GetImei() {
		return Settings.Secure.getString(BaseGlobal.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}

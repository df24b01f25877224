package solrano.base.config;

import android.content.Context;
import android.preference.PreferenceManager;

import com.solrano.ads.R;

/**
 * The context that the app hands to the base library at start, and what is read through it.
 */
public class BaseGlobal {

	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return sContext;
	}

	public static String getKeyWord() {
		return sContext.getString(R.string.key_word);
	}

	public static String getChannelKey() {
		return sContext.getString(R.string.channel_key);
	}

	public static boolean isAutoLoadMore() {
		return PreferenceManager.getDefaultSharedPreferences(sContext).getBoolean(BaseKey.KEY_AUTO_LOADMORE_PREFERENCE, false);
	}
}

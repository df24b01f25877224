package com.solrano.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

import com.solrano.entity.SettingEntity;

import solrano.base.config.BaseKey;
import solrano.object.download.DownloadManager;

public class SettingUntil {

	public static SettingEntity readSetting(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SettingEntity setting = new SettingEntity();
		setting.mIsAutoLoadMore = sp.getBoolean(BaseKey.KEY_AUTO_LOADMORE_PREFERENCE, false);
		setting.mIsNightModle = sp.getBoolean(BaseKey.KEY_NIGHT_MODLE_PREFERENCE, false);
		setting.mTextSizeOffset = sp.getInt(BaseKey.KEY_TEXT_SIZE_OFFSET_PREFERENCE, 0);
		setting.mOrientation = sp.getInt(BaseKey.KEY_ORIENTATION_PREFERENCE, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setting.mDownloadSavePath = DownloadManager.getSavePath(context);
		return setting;
	}

	public static void saveSetting(Context context, SettingEntity setting) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(BaseKey.KEY_AUTO_LOADMORE_PREFERENCE, setting.mIsAutoLoadMore)
				.putBoolean(BaseKey.KEY_NIGHT_MODLE_PREFERENCE, setting.mIsNightModle)
				.putInt(BaseKey.KEY_TEXT_SIZE_OFFSET_PREFERENCE, setting.mTextSizeOffset)
				.putInt(BaseKey.KEY_ORIENTATION_PREFERENCE, setting.mOrientation)
				.putString(BaseKey.KEY_DOWNLOAD_SAVE_PATH_PREFERENCE, setting.mDownloadSavePath)
				.apply();
	}
}

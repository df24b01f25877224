package com.solrano.entity;

/**
 * The app's settings, saved under BaseKey's preference keys by SettingUntil.
 */
public class SettingEntity {
	public boolean mIsAutoLoadMore;
	public boolean mIsNightModle;
	public int mTextSizeOffset;
	public int mOrientation;
	public String mDownloadSavePath;
}

package com.solrano.application;

import android.app.Application;

import com.solrano.ads.R;
import com.solrano.entity.Bookshelf;
import com.solrano.entity.SettingEntity;
import com.solrano.util.SettingUntil;

import solrano.base.config.BaseGlobal;

public class NovelApplication extends Application {
	private static NovelApplication sInstance;
	private SettingEntity mSettingEntity;
	private Bookshelf mBookshelf;

	public static NovelApplication instance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		BaseGlobal.init(this);
		mSettingEntity = SettingUntil.readSetting(this);
		mBookshelf = new Bookshelf(getString(R.string.app_name), mSettingEntity.mDownloadSavePath);
	}

	public Bookshelf getBookshelf() {
		return mBookshelf;
	}

	public SettingEntity getSettingEntity() {
		return mSettingEntity;
	}
}

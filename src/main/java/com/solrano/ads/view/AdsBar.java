package com.solrano.ads.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.solrano.ads.bll.BllAds;

import solrano.base.config.BaseKey;
import solrano.base.config.BasePath;
import solrano.base.coustomView.BaseLinearLayout;
import solrano.object.download.DownloadManager;

/**
 * Shows an ad loaded from the server; a tap on it downloads that item.
 */
public class AdsBar extends BaseLinearLayout {
	private TextView mAdTv;
	private BllAds.Ad mAd;

	public AdsBar(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mAdTv = new TextView(getContext());
		addView(mAdTv);
		setVisibility(GONE);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initAction() {
		mAdTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAd != null) DownloadManager.getInstance().download(getContext(), mAd.mFileUrl, mAd.mName);
			}
		});
	}

	/**
	 * Loads the ads in the background; with isReadFile the list cached by the last load shows
	 * first.
	 */
	public void loadAds(boolean isReadFile) {
		final String cachePath = BasePath.getExistPath("cache/") + "ads";
		BllAds cached = (BllAds) new BllAds().readCacheFile(cachePath, isReadFile, null);
		if (cached != null) showAd(cached);
		new AsyncTask<Void, Void, BllAds>() {
			@Override
			protected BllAds doInBackground(Void... params) {
				BllAds bll = new BllAds();
				bll.getList(getContext(), BaseKey.ORDER_HOT, null, cachePath);
				return bll;
			}

			@Override
			protected void onPostExecute(BllAds bll) {
				showAd(bll);
			}
		}.execute();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	private void showAd(BllAds bll) {
		if (bll.mList.isEmpty()) return;
		mAd = bll.mList.get(0);
		mAdTv.setText(mAd.mName);
	}
}

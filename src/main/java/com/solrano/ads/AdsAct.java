package com.solrano.ads;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.solrano.ads.adapter.AdsAdapter;
import com.solrano.ads.bll.BllAds;

import solrano.base.config.BaseKey;
import solrano.base.gy.GyActivity;
import solrano.coustom.view.LinearBar;
import solrano.object.download.DownloadManager;

/**
 * The ads screen: one list per order (hot first, then top) of downloadable items; a tap on an item
 * downloads it. Subclasses build the title bar in initView.
 */
public abstract class AdsAct extends GyActivity {
	private static final int[] ORDERS = {BaseKey.ORDER_HOT, BaseKey.ORDER_TOP};
	protected LinearBar mHotOrTopBar;
	protected Button mGoDownLoadManage;

	@Override
	protected void initViewFliper() {
		for (int i = 0; i < ORDERS.length; i++) {
			final int index = i;
			final AdsAdapter adapter = new AdsAdapter(this, new BllAds());
			addListViewLM(adapter, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					BllAds.Ad ad = adapter.getAd(position);
					DownloadManager.getInstance().download(mSelfAct, ad.mFileUrl, ad.mName);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadPage(index);
				}
			});
		}
	}

	@Override
	protected void initData() {
		loadPage(getShowPosition());
	}

	@Override
	protected void initAction() {
		mHotOrTopBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mHotOrTopBar.setClickedViewDisable(view);
				show(position);
				if (getListViewLM(position).getGyAdapter().getCount() == 0) loadPage(position);
			}
		});
		mGoDownLoadManage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mSelfAct, DownloadManager.getInstance().getManagerAct()));
			}
		});
	}

	@Override
	protected void OnTitleBarCItemClick(View view, int position) {
		if (position == 2) finish();
	}

	private void loadPage(int index) {
		new AdsTask(this, getListViewLM(index), ORDERS[index]).execute();
	}
}

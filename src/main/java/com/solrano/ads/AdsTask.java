package com.solrano.ads;

import android.app.Activity;

import com.solrano.ads.adapter.AdsAdapter;
import com.solrano.ads.bll.BllAds;

import solrano.base.gy.GyTask;
import solrano.coustom.view.ListViewLM;

/**
 * Loads the next page of one order's list into its ListViewLM.
 */
public class AdsTask extends GyTask<AdsAdapter, BllAds> {
	private final int mOrder;

	public AdsTask(Activity activity, ListViewLM lvwlm, int order) {
		super(activity, lvwlm, false, false);
		mOrder = order;
	}

	@Override
	protected String doInBackground(String... params) {
		mBll = new BllAds();
		mBll.getList(mActivity, mOrder, mPage, null);
		return null;
	}
}

package com.solrano.ads.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.solrano.ads.bll.BllAds;

import solrano.base.config.BasePath;
import solrano.base.gy.GyAdapter;
import solrano.base.utils.Convert;
import solrano.coustom.view.TwoTextView;

/**
 * A row per item: its icon and name, and its size; icons are cached in files.
 */
public class AdsAdapter extends GyAdapter<BllAds> {
	private final String mIconDir = BasePath.getExistPath("adsIcon/");

	public AdsAdapter(Context context, BllAds bll) {
		super(context, bll, true, false);
	}

	@Override
	public int getCount() {
		return mBll.mList.size();
	}

	public BllAds.Ad getAd(int position) {
		return mBll.mList.get(position);
	}

	@Override
	public String getItemImgUrl(int position) {
		return getAd(position).mIconUrl;
	}

	@Override
	public String getItemImgLocalPath(int position) {
		return mIconDir + Convert.urlToFileName(getItemImgUrl(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TwoTextView row = convertView == null ? new TwoTextView(mContext) : (TwoTextView) convertView;
		Bitmap icon = getBitmap(position);
		row.mFirstTv.setCompoundDrawablesWithIntrinsicBounds(icon == null ? null : new BitmapDrawable(mContext.getResources(), icon), null, null, null);
		row.mFirstTv.setText(getAd(position).mName);
		row.mSecondTv.setText(Convert.byteToFitFormat(getAd(position).mSize));
		return row;
	}

	@Override
	public void addBll(BllAds bll) {
		mBll.mPage = bll.mPage;
		mBll.mList.addAll(bll.mList);
	}

	@Override
	public void clearBll() {
		mBll.mList.clear();
	}
}

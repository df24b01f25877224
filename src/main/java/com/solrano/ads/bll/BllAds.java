package com.solrano.ads.bll;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.io.Serializable;
import java.util.ArrayList;

import solrano.base.bll.BllObject;
import solrano.base.bll.CPage;

/**
 * A page of the server's downloadable items, in the order asked (BaseKey.ORDER_HOT or ORDER_TOP).
 */
public class BllAds extends BllObject {
	private static final long serialVersionUID = 5160527440861925394L;
	public static final String URL_LIST = "ads/list";
	public ArrayList<Ad> mList = new ArrayList<Ad>();

	/**
	 * @param cacheFilePath where a first page is kept; null keeps none
	 */
	public void getList(Context context, int order, CPage page, String cacheFilePath) {
		get(context, URL_LIST, "order=" + order, page, cacheFilePath, false, true);
	}

	@Override
	protected void readItem(XmlPullParser parser) {
		Ad ad = new Ad();
		ad.mName = parser.getAttributeValue(null, "name");
		ad.mIconUrl = parser.getAttributeValue(null, "icon");
		ad.mFileUrl = parser.getAttributeValue(null, "file");
		ad.mSize = getInt(parser, "size");
		mList.add(ad);
	}

	public static class Ad implements Serializable {
		private static final long serialVersionUID = -3178200873094419856L;
		public String mName;
		public String mIconUrl;
		public String mFileUrl;
		public int mSize;
	}
}

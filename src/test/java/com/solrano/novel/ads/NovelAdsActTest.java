/*
 * Tests the ads screen against the stub server. It covers the first page and its icons, loading
 * more by tapping the footer or by scrolling with auto load on, a refresh task, icon deletion,
 * switching tabs, downloading a tapped item into the download manager and the shelf, closing, and
 * a failure toast when the server is down. Lists come from getmListViewList by index: 0 is hot and
 * 1 is top.
 */
package com.solrano.novel.ads;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.solrano.StubTestBase;
import com.solrano.ads.adapter.AdsAdapter;
import com.solrano.ads.bll.BllAds;
import com.solrano.application.NovelApplication;
import com.solrano.novel.download.NovelDownloadAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import solrano.base.config.BaseKey;
import solrano.base.gy.GyAdapter;
import solrano.base.gy.GyTask;
import solrano.coustom.view.LinearBar;
import solrano.coustom.view.ListViewLM;
import solrano.coustom.view.TitleBarC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NovelAdsActTest extends StubTestBase {
	/**
	 * JUnit makes a fresh instance for each test, so this starts null and openAndLoad builds the
	 * activity once.
	 */
	private NovelAdsAct mActivity;

	private ListViewLM openAndLoad(int index) throws Exception {
		if (mActivity == null) mActivity = Robolectric.buildActivity(NovelAdsAct.class).setup().get();
		final ListViewLM list = mActivity.getmListViewList().get(index);
		// Rows present and no task binding together mean a page has been fully bound.
		waitFor(() -> list.getGyAdapter().getCount() > 0 && !list.isBindingTask());
		return list;
	}

	private AdsAdapter adapter(ListViewLM list) {
		return (AdsAdapter) list.getGyAdapter();
	}

	@Test
	public void hotListShowsFirstPageWithIconsAndLoadsMore() throws Exception {
		final ListViewLM hot = openAndLoad(0);
		assertTrue(texts(mActivity.getWindow().getDecorView()).containsAll(Arrays.asList("热门", "排行", "下载管理")));
		// The first hot page holds 10 rows; the footer tap below must bring the total to 13 and
		// leave the footer hidden.
		assertEquals(10, hot.getGyAdapter().getCount());
		assertEquals("西游记", adapter(hot).getAd(0).mName);
		// Waits until the last row's icon has been saved as a non-empty file.
		waitFor(() -> new File(adapter(hot).getItemImgLocalPath(9)).length() > 0);

		hot.mFooterView.performClick();
		waitFor(() -> hot.getGyAdapter().getCount() == 13);
		assertFalse(hot.isLoadMoreShowing());
	}

	@Test
	public void scrollingToTheEndLoadsMoreWithAutoLoad() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(NovelApplication.instance()).edit()
				.putBoolean(BaseKey.KEY_AUTO_LOADMORE_PREFERENCE, true).commit();
		final ListViewLM hot = openAndLoad(0);
		// With 10 rows, position 10 is the footer, so selecting it scrolls to the end and should
		// load more.
		hot.mListView.setSelection(10);
		waitFor(() -> hot.getGyAdapter().getCount() == 13);
	}

	@Test
	public void refreshTaskReloadsTheFirstPage() throws Exception {
		final ListViewLM hot = openAndLoad(0);
		// Fetches page mPage in hot order; once bound, the list must be back to the 10-row first
		// page with 西游记 first, so the refresh replaces rows rather than appending them.
		new GyTask<AdsAdapter, BllAds>(mActivity, hot, false, true) {
			@Override
			protected String doInBackground(String... params) {
				mBll = new BllAds();
				mBll.getList(mActivity, BaseKey.ORDER_HOT, mPage, null);
				return null;
			}
		}.execute();
		waitFor(() -> !hot.isBindingTask());
		assertEquals(10, hot.getGyAdapter().getCount());
		assertEquals("西游记", adapter(hot).getAd(0).mName);
	}

	@Test
	public void stopLoadImgDeletesEveryIconWhenAskedTo() throws Exception {
		final AdsAdapter ads = adapter(openAndLoad(0));
		waitFor(() -> new File(ads.getItemImgLocalPath(9)).length() > 0);
		// Wraps the loaded adapter's count and icon paths in a GyAdapter built with both flags
		// true; stopLoadImg on it must delete icons 0 and 9.
		new GyAdapter<BllAds>(mActivity, ads.getBll(), true, true) {
			@Override
			public int getCount() {
				return ads.getCount();
			}

			@Override
			public String getItemImgLocalPath(int position) {
				return ads.getItemImgLocalPath(position);
			}

			@Override
			public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
				return null;
			}

			@Override
			public void addBll(BllAds bll) {
			}

			@Override
			public void clearBll() {
			}
		}.stopLoadImg();
		assertFalse(new File(ads.getItemImgLocalPath(0)).exists());
		assertFalse(new File(ads.getItemImgLocalPath(9)).exists());
	}

	@Test
	public void topTabShowsTopOrder() throws Exception {
		openAndLoad(0);
		// The tab bar is the first LinearBar found under the decor view.
		LinearBar bar = find(mActivity.getWindow().getDecorView(), LinearBar.class);
		// Clicking the second tab must flip to list 1, load it in top order, and move the disabled
		// mark to that tab.
		bar.getChildAt(1).performClick();
		ListViewLM top = openAndLoad(1);
		assertEquals(1, mActivity.getViewFlipper().getDisplayedChild());
		assertEquals("三国演义", adapter(top).getAd(0).mName);
		assertFalse(bar.getChildAt(1).isEnabled());
		assertTrue(bar.getChildAt(0).isEnabled());
	}

	@Test
	public void tappedItemIsDownloadedAndListedAndShelved() throws Exception {
		ListViewLM hot = openAndLoad(0);
		// Clicks row 1 of the hot list; its file must appear in the setting's download save path
		// as its name plus .txt.
		hot.mListView.performItemClick(null, 1, 1);
		final File book = new File(NovelApplication.instance().getSettingEntity().mDownloadSavePath, "封神演义.txt");
		waitFor(() -> book.length() > 0);

		// Child 1 of the title bar's centre opens the download manager screen, which must list the
		// entry as finished.
		find(mActivity.getWindow().getDecorView(), TitleBarC.class).mCenterLl.getChildAt(1).performClick();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(NovelDownloadAct.class.getName(), intent.getComponent().getClassName());
		NovelDownloadAct manager = Robolectric.buildActivity(NovelDownloadAct.class, intent).setup().get();
		assertTrue(texts(manager.getWindow().getDecorView()).contains("封神演义  已完成"));

		// A new onCreate must pick up the downloaded file as a shelf book.
		NovelApplication.instance().onCreate();
		assertTrue(NovelApplication.instance().getBookshelf().bookList.contains(book));
	}

	@Test
	public void backButtonCloses() throws Exception {
		openAndLoad(0);
		find(mActivity.getWindow().getDecorView(), TitleBarC.class).mButtonRight.performClick();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void serverDownShowsFailure() throws Exception {
		stopServer();
		mActivity = Robolectric.buildActivity(NovelAdsAct.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		// The failure must not close the screen.
		assertFalse(mActivity.isFinishing());
	}
}

/*
 * Exercises BllObject through its BllAds subclass against the stub content server, covering paged
 * list reads, request parameters, failure results, first-page caching and multipart uploads with
 * progress. A BllAds keeps its list, page and Result across calls and later calls build on them,
 * so each scenario uses its own instance. Toasts go through the main looper, so tests idle it
 * before reading the latest one.
 */
package solrano.base.bll;

import android.content.Context;

import com.solrano.StubTestBase;
import com.solrano.ads.bll.BllAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import solrano.base.config.BaseKey;
import solrano.base.utils.Http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BllObjectTest extends StubTestBase {
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void pagesAreReadInTheOrderAskedUntilTheLast() {
		BllAds hot = new BllAds();
		// With no page given the first page is read: the stub holds 13 items and sends 10 per page
		// by default, so 10 come back and a next page exists.
		hot.getList(mContext, BaseKey.ORDER_HOT, null, null);
		assertEquals(1, hot.Result.Code);
		assertEquals(10, hot.getSize());
		assertEquals("西游记", hot.mList.get(0).mName);
		assertEquals(13, hot.mPage.getTotal());
		assertTrue(hot.mPage.hasNextPage());

		// Passing the held mPage asks for the page after it: 3 items, index 2, and no further
		// page.
		hot.getList(mContext, BaseKey.ORDER_HOT, hot.mPage, null);
		assertEquals(3, hot.getSize());
		assertEquals(2, hot.mPage.getIndex());
		assertFalse(hot.mPage.hasNextPage());

		// One more request only gives the last-page toast, and mList still holds 13 items, so
		// getSize counts the last page read while mList gathers all pages.
		hot.getList(mContext, BaseKey.ORDER_HOT, hot.mPage, null);
		ShadowLooper.idleMainLooper();
		assertEquals("当前已是最后一页", ShadowToast.getTextOfLatestToast());
		assertEquals(13, hot.mList.size());

		BllAds top = new BllAds();
		// An explicit order parameter reaches the same list handler; the top order sorts on
		// another column, so a different item comes first.
		top.post(mContext, BllAds.URL_LIST, "order=" + BaseKey.ORDER_TOP, null);
		assertEquals("三国演义", top.mList.get(0).mName);
	}

	@Test
	public void paramsCarryTheAppKeysAndOneLxt() {
		// The app keys are expected ahead of the caller's params, with no second lxt when the
		// caller already gives one.
		String params = BllObject.getParams("lxt=2&order=1");
		assertTrue(params.contains("&keyvalue=solrano-novel&channelkey=default&lxt=2&order=1"));
		assertEquals(params.indexOf("lxt="), params.lastIndexOf("lxt="));
		// Blank params are expected to end in an empty lxt=.
		assertTrue(BllObject.getParams("  ").endsWith("&lxt="));
	}

	@Test
	public void failedConnectionAndBadReplyGiveFailedResults() {
		BllAds bad = new BllAds();
		// The stub sends this file as plain text, not the XML a list reply uses, so Result gets
		// code 0 and the parse-error message.
		bad.get(mContext, "files/journey.txt", "", null);
		assertEquals(0, bad.Result.Code);
		assertEquals("数据解析错误", bad.Result.Message);

		stopServer();
		BllAds down = new BllAds();
		// With the server stopped the request fails, giving the network-failure toast and no
		// items.
		down.getList(mContext, BaseKey.ORDER_HOT, null, null);
		ShadowLooper.idleMainLooper();
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, down.getSize());
	}

	@Test
	public void firstPageIsCached() throws Exception {
		String path = File.createTempFile("ads", ".cache").getPath();
		// A cache path makes getList write the first page to that file.
		new BllAds().getList(mContext, BaseKey.ORDER_HOT, null, path);
		BllAds reader = new BllAds();
		// The cached copy keeps the 10 items but not the total, which reads 0, and the read marks
		// the reader as read from file.
		BllAds cached = (BllAds) reader.readCacheFile(path, true, null);
		assertEquals(10, cached.mList.size());
		assertEquals(0, cached.mPage.getTotal());
		assertTrue(reader.isReadFromFile());
		// Only the first page comes from the cache: asking for page 2, or giving an empty path,
		// returns null.
		assertNull(reader.readCacheFile(path, true, pageTwo()));
		assertNull(reader.readCacheFile("", true, null));
	}

	private CPage pageTwo() {
		CPage page = new CPage();
		page.setP(2);
		return page;
	}

	@Test
	public void filesArePostedWithProgressAndCanBeStopped() throws Exception {
		File big = File.createTempFile("upload", ".bin"), small = File.createTempFile("upload", ".txt");
		// 20000 + 10 = 20010 bytes in all, and the stub adds up the body length of each file part.
		new RandomAccessFile(big, "rw").setLength(20000);
		new RandomAccessFile(small, "rw").setLength(10);
		final List<Long> heard = new ArrayList<Long>();
		BllAds upload = new BllAds();
		upload.post(mContext, "ads/upload", "", new String[] {big.getPath(), small.getPath()}, new Http.OnPostedListener() {
			@Override
			public void onPosted(long postedBytes, long totalBytes) {
				heard.add(postedBytes);
			}
		});
		assertEquals("2 files, 20010 bytes", upload.Result.Message);
		// The last progress value equals the full 20010 bytes.
		assertEquals(Long.valueOf(20010), heard.get(heard.size() - 1));

		final BllAds stopped = new BllAds();
		heard.clear();
		stopped.post(mContext, "ads/upload", "", new String[] {big.getPath()}, new Http.OnPostedListener() {
			@Override
			public void onPosted(long postedBytes, long totalBytes) {
				heard.add(postedBytes);
				// Stopping inside the first progress callback ends the post, so there is one
				// callback and Result has code 0.
				stopped.stopPostFiles();
			}
		});
		assertEquals(1, heard.size());
		assertEquals(0, stopped.Result.Code);
	}
}

/*
 * Tests the bookshelf screen. A file written to the download save path, followed by a new
 * onCreate, becomes a shelf book listed with its name and size next to the server items, and
 * tapping it asks for a plain-text viewer. Also checks that a setting survives onCreate, and that
 * with the server stopped a failure toast appears while local books are still listed.
 */
package com.solrano.novel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.solrano.StubTestBase;
import com.solrano.application.NovelApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileWriter;
import java.util.Arrays;

import solrano.base.config.BaseKey;
import solrano.coustom.view.ListViewLM;
import solrano.object.download.DownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookshelfTest extends StubTestBase {

	/** Puts a book in the download save path and starts the app again, as a new start would. */
	private NovelApplication restartWithBook() throws Exception {
		NovelApplication app = NovelApplication.instance();
		// Three CJK characters take 9 bytes under a UTF-8 default charset, which is where the "9B"
		// asserted below comes from.
		try (FileWriter writer = new FileWriter(DownloadManager.getSavePath(app) + "红楼梦.txt")) {
			writer.write("第一回");
		}
		app.onCreate();
		return app;
	}

	@Test
	public void shelfShowsBooksAndAdAndOpensABook() throws Exception {
		NovelApplication app = restartWithBook();
		ActivityController<BookshelfIdxActivity> controller = Robolectric.buildActivity(BookshelfIdxActivity.class).setup();
		final BookshelfIdxActivity activity = controller.get();
		// Waits until 西游记 is shown before running the other checks.
		waitFor(() -> texts(activity.getWindow().getDecorView()).contains("西游记"));
		assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("小说书架", "红楼梦.txt", "9B")));
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		// Opening the screen must have stored the system brightness, which
		// Util.recodeSysPreBrightness does.
		assertTrue(sp.contains(BaseKey.KEY_SYS_PRE_SCREEN_BRIGHT));

		ListView list = ((ListViewLM) activity.getViewFlipper().getChildAt(0)).mListView;
		// Builds row 0 and clicks it; the intent checks below need that row to be the local book.
		list.getAdapter().getView(0, null, list).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertTrue(view.getData().getPath().endsWith("/红楼梦.txt"));

		// The flag is set in memory, then the screen is destroyed and onCreate runs again; the
		// assert holds only if the value was stored in between.
		app.getSettingEntity().mIsAutoLoadMore = true;
		controller.destroy();
		app.onCreate();
		assertTrue(app.getSettingEntity().mIsAutoLoadMore);
	}

	@Test
	public void shelfOpensWithServerDown() throws Exception {
		// Stopped before the screen opens; @After then finds mServer null.
		stopServer();
		restartWithBook();
		final BookshelfIdxActivity activity = Robolectric.buildActivity(BookshelfIdxActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		// Local books must still be listed without the server.
		assertTrue(texts(activity.getWindow().getDecorView()).contains("红楼梦.txt"));
	}
}

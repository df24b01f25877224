/*
 * Drives ImgGalleryAct and WebImgGallery under Robolectric against the content server that
 * StubTestBase starts and stops, checking that the gallery opens at the asked position, caches
 * every image, and saves the shown image only when it was fetched. Every test builds its intent
 * through galleryIntent, so the image URLs, the start position and a fresh cache folder come from
 * one place. Downloads run off the test thread, so each check on cache files first uses waitFor to
 * poll for the file the test expects to be written last.
 */
package solrano.base.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.solrano.StubTestBase;
import com.solrano.ads.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import solrano.coustom.view.PageHintBar;
import solrano.coustom.view.TwoTextView;
import solrano.coustom.view.WebImgGallery;
import solrano.coustom.view.WebimgGalleryItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImgGalleryActTest extends StubTestBase {
	/**
	 * Names appended to the server's files/ path; their order fixes the positions 0 to 2 that the
	 * tests refer to.
	 */
	private static final String[] NAMES = {"gallery1.png", "gallery2.png", "gallery3.png"};

	/**
	 * Each call creates a new temp directory for the cache, so no test sees images another test
	 * downloaded; selection 1 opens the gallery on the middle image.
	 */
	private Intent galleryIntent() throws Exception {
		String[] urls = new String[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			urls[i] = RuntimeEnvironment.getApplication().getString(R.string.server_address) + "files/" + NAMES[i];
		}
		return new Intent().putExtra(ImgGalleryAct.KEY_IMG_URL_ARRAY_BUNDLE, urls).putExtra(ImgGalleryAct.KEY_SELECTION_BUNDLE, 1)
				.putExtra(ImgGalleryAct.KEY_IMG_CACHE_DIR_BUNDLE, Files.createTempDirectory("gallery") + "/");
	}

	/** Taps the save button and gives the number of files in the gallery folder after. */
	private int save(ImgGalleryAct activity) {
		// Walks a fixed view tree: the first child of the content frame, then its second child,
		// whose first child is clicked as the save button; a layout change here breaks every save
		// check.
		ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) frame.getChildAt(1)).getChildAt(0).performClick();
		// Counts the shared save folder, not the per-test cache dir, so callers compare against a
		// count taken just before the click.
		return new File(ImgGalleryAct.WEB_IMG_GALLERY_CACHE_PATH).list().length;
	}

	@Test
	public void opensAtSelectionLoadsImagesAndSavesTheShownOne() throws Exception {
		ImgGalleryAct activity = Robolectric.buildActivity(ImgGalleryAct.class, galleryIntent()).setup().get();
		final WebImgGallery gallery = find(activity.getWindow().getDecorView(), WebImgGallery.class);
		// Waits for the .m file of the last image, then expects the .s files of all three to be
		// there already.
		waitFor(() -> new File(gallery.getCacheAbsPath(2) + ".m").exists());
		for (int i = 0; i < NAMES.length; i++) {
			assertTrue(new File(gallery.getCacheAbsPath(i) + ".s").exists());
		}
		// Position 1 comes from KEY_SELECTION_BUNDLE in galleryIntent, and the page hint bar must
		// mark the same dot.
		assertEquals(1, gallery.mGallery.getSelectedItemPosition());
		PageHintBar hints = find(gallery, PageHintBar.class);
		assertTrue(hints.getChildAt(1).isSelected());
		assertFalse(hints.getChildAt(0).isSelected());
		// Asks the adapter for a new view at position 1; a BitmapDrawable in it shows a bitmap was
		// set for the shown image.
		WebimgGalleryItem shown = (WebimgGalleryItem) gallery.getImageAdapter().getView(1, null, gallery.mGallery);
		assertTrue(shown.mImageView.getDrawable() instanceof BitmapDrawable);

		int before = new File(ImgGalleryAct.WEB_IMG_GALLERY_CACHE_PATH).list().length;
		// Saving adds exactly one file and shows a toast naming the save folder.
		assertEquals(before + 1, save(activity));
		assertEquals("原图已保存到 " + ImgGalleryAct.WEB_IMG_GALLERY_CACHE_PATH, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savesNothingUncachedAndClosesWithoutUrls() throws Exception {
		stopServer();
		final ImgGalleryAct activity = Robolectric.buildActivity(ImgGalleryAct.class, galleryIntent()).setup().get();
		final WebImgGallery gallery = find(activity.getWindow().getDecorView(), WebImgGallery.class);
		// The wait is on the cache path with no suffix, which the test expects to appear even
		// though every fetch fails; saving then must add no file and show no toast.
		waitFor(() -> new File(gallery.getCacheAbsPath(2)).exists());
		int before = new File(ImgGalleryAct.WEB_IMG_GALLERY_CACHE_PATH).list().length;
		assertEquals(before, save(activity));
		assertNull(ShadowToast.getTextOfLatestToast());

		// With no extras, and so no KEY_IMG_URL_ARRAY_BUNDLE, the activity is expected to finish
		// during setup.
		assertTrue(Robolectric.buildActivity(ImgGalleryAct.class).setup().get().isFinishing());
	}

	@Test
	public void galleryWithSizesPausesAndReloadsBrokenImages() throws Exception {
		Intent intent = galleryIntent();
		// A bare Activity hosts the view so the intents it starts can be read from its shadow.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String dir = intent.getStringExtra(ImgGalleryAct.KEY_IMG_CACHE_DIR_BUNDLE);
		// The sizes sum to 1037 + 869 + 837 = 2743 bytes, and 2743 / 1024 = 2.68, shown as 2.7KB
		// next to the count 3 in the bar's first text.
		final WebImgGallery gallery = new WebImgGallery(activity, intent.getStringArrayExtra(ImgGalleryAct.KEY_IMG_URL_ARRAY_BUNDLE), -1,
				null, dir, new int[] {1037, 869, 837});
		final TwoTextView bar = find(gallery, TwoTextView.class);
		assertEquals("[共3张图片/总大小:2.7KB]", bar.mFirstTv.getText().toString());
		// Overwrites image 0 in the cache with 6 bytes that cannot be decoded, so that image
		// counts as broken.
		try (FileWriter writer = new FileWriter(gallery.getCacheAbsPath(0))) {
			writer.write("broken");
		}
		gallery.downImg();
		// One tap pauses downloading, and the label turns to the resume text.
		bar.mSecondTv.performClick();
		assertEquals("继续下载", bar.mSecondTv.getText().toString());
		// Keeps tapping until the label reads the pause text again, which the test takes as
		// downloading running.
		waitFor(() -> {
			bar.mSecondTv.performClick();
			return "暂停下载".equals(bar.mSecondTv.getText().toString());
		});

		// Tapping the broken item makes it load again; a length over 20 bytes shows the 6-byte
		// junk was replaced.
		gallery.mGallery.performItemClick(null, 0, 0);
		waitFor(() -> new File(gallery.getCacheAbsPath(0)).length() > 20);
		// Once the image is loaded again, a tap opens ImgGalleryAct at the tapped position 0.
		gallery.mGallery.performItemClick(null, 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImgGalleryAct.class.getName(), opened.getComponent().getClassName());
		assertEquals(0, opened.getIntExtra(ImgGalleryAct.KEY_SELECTION_BUNDLE, -1));
	}
}

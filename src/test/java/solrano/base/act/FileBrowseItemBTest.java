/*
 * Tests FileBrowseItemB, a file list item: its name, byte size, numeric type by extension, icon,
 * image thumbnails, and the path array helper. Images of up to 10240 bytes get a thumbnail icon at
 * construction. Larger ones keep the type icon until a LoadThumbnailTask or loadThumbnail replaces
 * it, and a stopped task is expected to stay silent.
 */
package solrano.base.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solrano.base.utils.OnFinishedListener;

import static com.solrano.StubTestBase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileBrowseItemBTest {
	private final Context mContext = RuntimeEnvironment.getApplication();
	private File mDir;

	/** A copy of a stub image, padded to the given size after its end. */
	private File image(String name, int size) throws Exception {
		// One temporary folder per test instance, made on first use.
		if (mDir == null) mDir = Files.createTempDirectory("browse").toFile();
		File file = new File(mDir, name);
		Files.copy(new File("stubs/data/files/gallery1.png").toPath(), file.toPath());
		try (FileOutputStream out = new FileOutputStream(file, true)) {
			// Appends zero bytes after the image data to raise the length, and the tests rely on
			// the file still decoding; a size below the image's own length appends nothing.
			out.write(new byte[(int) Math.max(0, size - file.length())]);
		}
		return file;
	}

	/** Whether the icon is the image's thumbnail (portrait), not the square type icon. */
	private static boolean hasThumbnail(FileBrowseItemB item) {
		Bitmap icon = ((BitmapDrawable) item.getIcon()).getBitmap();
		// Type icons are square, so only a thumbnail of the portrait stub image is taller than it
		// is wide.
		return icon.getHeight() > icon.getWidth();
	}

	@Test
	public void itemsHaveNameSizeTypeAndIcon() throws Exception {
		String[] names = {"a.TXT", "b.zip", "c.mp4", "d.mp3", "f.apk", "g.dat"};
		// Expected type for each name by index: a.TXT gives 2, so case doesn't matter, and the
		// unknown .dat gives 1.
		int[] types = {2, 3, 4, 5, 7, 1};
		for (int i = 0; i < names.length; i++) {
			// image() is called only so that mDir exists; the test file is placed beside that
			// copy.
			File file = new File(image("x" + i + ".png", 0).getParent(), names[i]);
			// File i holds i bytes, so its size equals its index.
			Files.write(file.toPath(), new byte[i]);
			FileBrowseItemB item = new FileBrowseItemB(mContext, file.getPath());
			assertEquals(names[i], item.getName());
			assertEquals(i, item.getSize());
			assertEquals(types[i], item.getType());
			assertNotNull(item.getIcon());
		}
		// A folder has type 0.
		assertEquals(0, new FileBrowseItemB(mContext, mDir).getType());
		// 10240 bytes is the largest size that still gets a thumbnail at construction; big.png, at
		// 10241, does not.
		FileBrowseItemB small = new FileBrowseItemB(mContext, image("small.png", 10240));
		assertEquals(6, small.getType());
		assertTrue(hasThumbnail(small));
	}

	@Test
	public void largeImagesGetThumbnailsFromLoadThumbnail() throws Exception {
		final List<String> heard = new ArrayList<String>();
		OnFinishedListener listener = new OnFinishedListener() {
			@Override
			public void finish() {
				heard.add("thumbnail");
			}
		};
		final FileBrowseItemB big = new FileBrowseItemB(mContext, image("big.png", 10241));
		final FileBrowseItemB big2 = new FileBrowseItemB(mContext, image("big2.png", 20000));
		assertFalse(hasThumbnail(big));
		FileBrowseItemB.LoadThumbnailTask stopped = new FileBrowseItemB.LoadThumbnailTask(big, listener);
		// A task with setLetGo(false) is expected never to call its listener.
		stopped.setLetGo(false);
		stopped.execute();
		// A null listener must still produce the thumbnail, and heard stays empty.
		big.loadThumbnail(null);
		waitFor(() -> hasThumbnail(big));
		assertTrue(heard.isEmpty());

		// The list form calls the listener once per item, two times in all.
		FileBrowseItemB.loadThumbnail(Arrays.asList(big, big2), listener);
		waitFor(() -> heard.size() == 2);
		assertTrue(hasThumbnail(big2));
	}

	@Test
	public void absPathArrayIsNullForNoItems() throws Exception {
		File file = image("p.png", 0);
		assertArrayEquals(new String[] {file.getAbsolutePath()},
				FileBrowseItemB.getAbsPathArray(Arrays.asList(new FileBrowseItemB(mContext, file))));
		// An empty list gives null, not an empty array.
		assertNull(FileBrowseItemB.getAbsPathArray(new ArrayList<FileBrowseItemB>()));
	}
}

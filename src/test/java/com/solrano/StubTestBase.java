/*
 * Base for Robolectric tests. Before each test it starts ContentServer on the port of the
 * server_address string, and stops it afterwards. It also offers helpers that run the main looper
 * until a condition holds and that walk a view tree for its texts or for a view of a given type.
 */
package com.solrano;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrano.ads.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.ContentServer;

import static org.junit.Assert.fail;

/**
 * Runs each test with the stand-in content server up at the server_address setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
	protected HttpServer mServer;

	@Before
	public void startServer() throws Exception {
		// Only the port is taken from the address, so the server listens where the configured
		// address points.
		mServer = ContentServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_address)).getPort());
	}

	@After
	public void stopServer() {
		// The null check lets a test call stopServer itself to take the server down; the later
		// @After call then does nothing.
		if (mServer != null) mServer.stop(0);
		mServer = null;
	}

	/** Runs the main looper until the condition holds, failing after 10 seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked first, so one that already holds returns without idling.
		// Otherwise each round idles the main looper and sleeps 20 ms, failing once 10000 ms have
		// passed.
		for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) fail("timed out");
			ShadowLooper.idleMainLooper();
		}
	}

	/** The texts of the shown TextViews under root, in order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		// A view that is not visible hides its whole subtree.
		if (root.getVisibility() != View.VISIBLE) return texts;
		if (root instanceof TextView && ((TextView) root).getText().length() > 0) texts.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
		}
		return texts;
	}

	/** The first view of the type under root, or null. */
	public static <T extends View> T find(View root, Class<T> type) {
		// Depth-first and pre-order, so root comes first and earlier children before later ones;
		// unlike texts, hidden views are searched as well.
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}
}

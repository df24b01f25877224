/*
 * Helpers that build a five-colour ColorStateList and read a theme attribute.
 */
package solrano.coustom.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class Params {

	public static ColorStateList getColorStateList(int pressed, int focused, int selected, int normal, int disabled) {
		// State sets are matched in order and the first match wins, so pressed beats focused and
		// selected beats disabled; the empty set comes last and catches everything else as normal.
		int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {android.R.attr.state_selected},
				{-android.R.attr.state_enabled}, {}};
		return new ColorStateList(states, new int[] {pressed, focused, selected, disabled, normal});
	}

	/**
	 * @return the theme's galleryItemBackground drawable
	 */
	public static int getGalleryItemBackground(Context context) {
		TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.galleryItemBackground});
		// Gives 0 when the theme lacks the attribute; recycle then releases the TypedArray.
		int res = a.getResourceId(0, 0);
		a.recycle();
		return res;
	}
}

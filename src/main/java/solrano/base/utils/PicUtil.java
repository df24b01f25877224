/*
 * Decodes an image file scaled down by a whole-number sample size, and makes a rotated copy of a
 * bitmap.
 */
package solrano.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class PicUtil {

	/**
	 * Decodes the image at about the aim size, never below it.
	 *
	 * @return null when the file cannot be decoded
	 */
	public static Bitmap getThumbnailBitmap(String path, int aimWidth, int aimHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass only reads the file's size into outWidth and outHeight; a file that
		// can't be decoded leaves them at zero or below.
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) return null;
		// The smaller ratio is used so that neither side falls below the aim. For a 4000x3000 file
		// aimed at 400x400, min(10, 7) gives 7, and the decoder may round that down to a power of
		// two.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / aimWidth, options.outHeight / aimHeight));
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap rotate(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Passing true filters the pixels as they turn; any angle that is not a right angle makes
		// the result's bounds larger than the source.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

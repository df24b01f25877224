/*
 * Callback with no arguments, fired when a piece of work ends.
 */
package solrano.base.utils;

public interface OnFinishedListener {
	void finish();
}

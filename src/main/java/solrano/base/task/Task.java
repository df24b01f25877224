package solrano.base.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Background work that shows a progress dialog while it runs, unless setDialogShow(false).
 */
public abstract class Task extends AsyncTask<String, Integer, String> {
	private final Activity mTaskActivity;
	private final boolean mIsCancelable;
	private boolean mIsDialogShow = true;
	private ProgressDialog mDialog;

	/**
	 * @param isCancelable whether the back key may close the dialog
	 */
	public Task(Activity activity, boolean isCancelable) {
		mTaskActivity = activity;
		mIsCancelable = isCancelable;
	}

	public void setDialogShow(boolean isDialogShow) {
		mIsDialogShow = isDialogShow;
	}

	@Override
	protected void onPreExecute() {
		if (mIsDialogShow) {
			mDialog = ProgressDialog.show(mTaskActivity, null, "加载中...", true, mIsCancelable);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (mDialog != null) mDialog.dismiss();
	}
}

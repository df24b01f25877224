package solrano.base.act;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen frame: checks the data the activity came with, then builds it in a fixed order.
 */
public abstract class BaseActivity extends Activity {

	protected Activity mSelfAct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSelfAct = this;
		// Without the data it needs the activity closes and builds nothing.
		if (!getPreDataComeWith()) {
			finish();
			return;
		}
		prepare();
		initView();
		initData();
		initAction();
	}

	/**
	 * @return false when the activity lacks the data it needs
	 */
	public boolean getPreDataComeWith() {
		return true;
	}

	protected void prepare() {
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initAction();
}

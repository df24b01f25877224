/*
 * A horizontal title bar with left and right buttons around a centre LinearLayout that holds a
 * TextView. setText reads each int as hide, keep or set, using one rule for both buttons and text.
 */
package solrano.coustom.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import solrano.base.coustomView.BaseLinearLayout;

/**
 * Title bar: left button, centre text inside mCenterLl, right button.
 */
public class TitleBarC extends BaseLinearLayout {
	public Button mButtonLeft;
	public Button mButtonRight;
	public LinearLayout mCenterLl;
	public TextView mTextViewCenter;

	public TitleBarC(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mButtonLeft = new Button(getContext());
		mButtonRight = new Button(getContext());
		mCenterLl = new LinearLayout(getContext());
		mTextViewCenter = new TextView(getContext());
		mCenterLl.addView(mTextViewCenter);
		addView(mButtonLeft);
		// Width 0 with weight 1 gives the centre all the width the buttons leave.
		addView(mCenterLl, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(mButtonRight);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initAction() {
	}

	/**
	 * -1 hides a part, 0 leaves it as it is; another value is a button's background drawable or the
	 * centre's string resource.
	 */
	public void setText(int left, int center, int right) {
		if (show(mButtonLeft, left)) mButtonLeft.setBackgroundResource(left);
		if (show(mTextViewCenter, center)) mTextViewCenter.setText(center);
		if (show(mButtonRight, right)) mButtonRight.setBackgroundResource(right);
	}

	public void setText(int left, String center, int right) {
		// Passing 0 leaves the centre's visibility as it is, so a centre hidden earlier by -1
		// stays hidden even though its text is replaced.
		setText(left, 0, right);
		mTextViewCenter.setText(center);
	}

	/**
	 * @return whether res is a resource to set
	 */
	private boolean show(View view, int res) {
		if (res == -1) view.setVisibility(GONE);
		else if (res != 0) view.setVisibility(VISIBLE);
		// For example, -1 hides the view and returns false, 0 changes nothing and returns false,
		// and any other value shows the view and returns true.
		return res != -1 && res != 0;
	}
}

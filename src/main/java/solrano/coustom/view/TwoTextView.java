/*
 * A row of two public TextViews built in the constructor; the first has width 0 and weight 1, so
 * it fills whatever space the second, sized to its text, leaves.
 */
package solrano.coustom.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two texts in a row, the first taking the room left.
 */
public class TwoTextView extends LinearLayout implements Initer {
	public TextView mFirstTv;
	public TextView mSecondTv;

	public TwoTextView(Context context) {
		super(context);
		initView();
		initData();
	}

	@Override
	public void initView() {
		mFirstTv = new TextView(getContext());
		mSecondTv = new TextView(getContext());
		addView(mFirstTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(mSecondTv);
	}

	@Override
	public void initData() {
	}
}

/*
 * A centred row of dot TextViews, one per page, whose colour follows the selected state: white
 * when selected, pressed or focused, and gray otherwise.
 */
package solrano.coustom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One dot a page; the page shown is lit.
 */
public class PageHintBar extends LinearLayout implements Initer {

	public PageHintBar(Context context) {
		super(context);
		initView();
		initData();
	}

	@Override
	public void initView() {
		setGravity(Gravity.CENTER);
	}

	@Override
	public void initData() {
	}

	public void setTotalPages(int total) {
		// The row is rebuilt from scratch, so a total of 0 leaves it empty.
		removeAllViews();
		for (int i = 0; i < total; i++) {
			TextView dot = new TextView(getContext());
			dot.setText("●");
			dot.setTextColor(Params.getColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, Color.GRAY, Color.GRAY));
			addView(dot);
		}
	}

	/**
	 * @param page counted from 1
	 */
	public void setLightUp(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			// Page 3 selects child 2; a page outside 1..count selects nothing.
			getChildAt(i).setSelected(i == page - 1);
		}
	}
}

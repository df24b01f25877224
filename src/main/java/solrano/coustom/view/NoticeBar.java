/*
 * An empty horizontal LinearLayout that runs the Initer steps in its constructor; both steps do
 * nothing, so it has no children.
 */
package solrano.coustom.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Bar for notices; the screen frame builds it and nothing is shown in it yet.
 */
public class NoticeBar extends LinearLayout implements Initer {

	public NoticeBar(Context context) {
		super(context);
		initView();
		initData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}

/*
 * A horizontal row of equal-width buttons used as tabs. The chosen button is kept disabled, so it
 * shows its own look and can't be pressed again. Set the colours and the default index before
 * adding buttons, because addView reads them once for each button. Clicks go to an AdapterView
 * listener together with the button's index.
 */
package solrano.coustom.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import solrano.base.coustomView.BaseLinearLayout;

/**
 * A row of items; the disabled item is the chosen one.
 */
public class LinearBar extends BaseLinearLayout {
	/**
	 * -1 matches no index, so every button starts enabled.
	 */
	private int mDefaultDisable = -1;
	private ColorStateList mTextColors;
	private AdapterView.OnItemClickListener mItemClickListener;

	public LinearBar(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initAction() {
	}

	/**
	 * Appends an item; 0 leaves that part out.
	 */
	public void addView(int bgRes, int iconRes, int textRes) {
		Button item = new Button(getContext());
		if (bgRes != 0) item.setBackgroundResource(bgRes);
		item.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		if (textRes != 0) item.setText(textRes);
		if (mTextColors != null) item.setTextColor(mTextColors);
		// The child count before adding is the new button's index; for example, the third button
		// added gets index 2.
		item.setEnabled(getChildCount() != mDefaultDisable);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The parent passed on is null, and both position and id are the button's index
				// among the children.
				if (mItemClickListener != null) mItemClickListener.onItemClick(null, v, indexOfChild(v), indexOfChild(v));
			}
		});
		// Width 0 with weight 1 shares the row equally.
		addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTextColors(int normal, int focused) {
		// Only enabled buttons in no special state get normal; pressed, focused, selected and
		// disabled buttons (the chosen one) all get focused.
		mTextColors = Params.getColorStateList(focused, focused, focused, normal, focused);
	}

	/**
	 * The item at index, added later, starts disabled.
	 */
	public void setDefaultDisable(int index) {
		mDefaultDisable = index;
	}

	/**
	 * A click does not call this itself; the listener must call it to move the chosen mark.
	 */
	public void setClickedViewDisable(View view) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setEnabled(getChildAt(i) != view);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mItemClickListener = listener;
	}
}

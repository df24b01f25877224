/*
 * Holds a ListView whose footer row offers the next page. It also keeps the GyAdapter handed to it
 * so paging code can reach it, and stores a flag saying whether a page is being bound. Callers
 * show or hide the footer and set the flag themselves; this class only keeps them.
 */
package solrano.coustom.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import solrano.base.coustomView.BaseLinearLayout;
import solrano.base.gy.GyAdapter;

/**
 * A list with a "load more" footer.
 */
public class ListViewLM extends BaseLinearLayout {
	public ListView mListView;
	public FooterView mFooterView;
	private GyAdapter<?> mGyAdapter;
	/**
	 * Set by callers while a task fills the adapter; the ads tests wait for it to turn false to
	 * know a page is fully bound.
	 */
	private boolean mIsBindingTask;

	public ListViewLM(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mListView = new ListView(getContext());
		mFooterView = new FooterView(getContext());
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initAction() {
	}

	/**
	 * @param isShowFooter false leaves the list without the "load more" footer
	 */
	public void setAdapter(ListAdapter adapter, boolean isShowFooter) {
		if (isShowFooter) {
			// The footer is added as not selectable, so taps on it don't count as item clicks and
			// reach setOnNextPageClickListener instead. It is added before setAdapter, which older
			// Android releases require.
			mListView.addFooterView(mFooterView, null, false);
		} else {
			// Only marks the footer GONE, so isLoadMoreShowing answers false.
			hideFooterView();
		}
		mListView.setAdapter(adapter);
	}

	public void setGyAdapter(GyAdapter<?> gyAdapter) {
		mGyAdapter = gyAdapter;
		// A GyAdapter always gets the footer.
		setAdapter(gyAdapter, true);
	}

	public GyAdapter<?> getGyAdapter() {
		return mGyAdapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListView.setOnItemClickListener(listener);
	}

	/**
	 * Heard when the footer is tapped.
	 */
	public void setOnNextPageClickListener(View.OnClickListener listener) {
		mFooterView.setOnClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mListView.setOnScrollListener(listener);
	}

	public boolean isLoadMoreShowing() {
		// Only visibility decides the answer; whether the footer is in the list is not checked.
		return mFooterView.getVisibility() == VISIBLE;
	}

	public void showFooterView() {
		mFooterView.setVisibility(VISIBLE);
	}

	public void hideFooterView() {
		mFooterView.setVisibility(GONE);
	}

	public void setBindingTask(boolean isBindingTask) {
		mIsBindingTask = isBindingTask;
	}

	public boolean isBindingTask() {
		return mIsBindingTask;
	}

	public void setSelection(int position) {
		mListView.setSelection(position);
	}

	/**
	 * The "load more" footer, with a rotating icon while a page loads.
	 */
	public static class FooterView extends BaseLinearLayout {
		/**
		 * Spinner that stays hidden until showRotateIcon is called.
		 */
		private ProgressBar mRotateIcon;

		public FooterView(Context context) {
			super(context);
		}

		@Override
		protected void initView() {
			mRotateIcon = new ProgressBar(getContext());
			TextView text = new TextView(getContext());
			text.setText("加载更多");
			addView(mRotateIcon);
			addView(text);
			// Starts hidden; callers show it while a page is being fetched.
			hideRotateIcon();
		}

		@Override
		protected void initData() {
		}

		@Override
		protected void initAction() {
		}

		public void showRotateIcon() {
			mRotateIcon.setVisibility(VISIBLE);
		}

		public void hideRotateIcon() {
			mRotateIcon.setVisibility(GONE);
		}
	}
}

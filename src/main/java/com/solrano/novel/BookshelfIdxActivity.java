/*
 * Shows the bookshelf as a list, with the shelf title in the title bar, an ad bar beneath it, and
 * one row for each entry in the application's bookshelf book list. Setup is split across hooks
 * that share fields. initViewFliper must create mListViewLm before initData attaches the adapter
 * to it, and initData must create mBookshelfAdapter before initAction registers the click listener
 * on it. Tapping a row opens that book's path through BllBookInfo, and settings are saved when the
 * activity is destroyed.
 */
package com.solrano.novel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solrano.adapter.BookBriefAdapter;
import com.solrano.ads.R;
import com.solrano.ads.view.AdsBar;
import com.solrano.application.NovelApplication;
import com.solrano.bll.BllBookInfo;
import com.solrano.util.SettingUntil;

import solrano.base.gy.GyActivity;
import solrano.base.utils.Util;
import solrano.coustom.view.ListViewLM;

public class BookshelfIdxActivity extends GyActivity implements AdapterView.OnItemClickListener {
	
	private ListViewLM mListViewLm;
	private BookBriefAdapter mBookshelfAdapter;
	
	private AdsBar mAdsBar;

	/* 有ViewFliper策略,初始化ViewFliper的时候调用 */
	protected void initViewFliper() {
		getViewFlipper().setPadding(0, 0, 0, 0);
		mListViewLm = new ListViewLM(this);
		mListViewLm.mListView.setDivider(null);
		addView(mListViewLm);
		addListViewLM(mListViewLm);
	}

	/* 初始化自定义VIEW */
	protected void initView() {

		mMainBase.setBackgroundResource(R.drawable.bookindex_bg);
		{

			initTitleBar();
			mLLaddin.addView(mTitleBarC);

			/* 广告位 */
			mAdsBar = new AdsBar(this);
			mAdsBar.loadAds(true);
			mAdsBar.show();
			mLLaddin.addView(mAdsBar);
		}
	}

	// 标题栏
	public void initTitleBar() {

		// 标题适应
		mTitleBarC.setText(0, -1, -1);
		mTitleBarC.mButtonLeft.setBackgroundDrawable(null);
		mTitleBarC.mButtonLeft.setTextSize(21);
		mTitleBarC.mButtonLeft.setSingleLine(true);
		mTitleBarC.mButtonLeft.setTextColor(this.getResources().getColor(R.color.title_text));
		mTitleBarC.mButtonLeft.setShadowLayer(1, 0, 0, this.getResources().getColor(R.color.title_text_shadow));
	}

	/* 标题栏项监听 */
	@Override
	protected void OnTitleBarCItemClick(View v, int position) {
		switch (position) {
			case 2:
				Intent intent = new Intent();
				startActivity(intent);
				break;
		}
	}
	
	/* 初始化，扩展，绑数据部分，但又不必放在initAction中的 */
	protected void initData() {
		Util.recodeSysPreBrightness(this); //记录系统屏幕亮度，并初始化

		{
			mTitleBarC.mButtonLeft.setText(NovelApplication.instance().getBookshelf().getTitle()); //设置标题
		}
		/* 设置适配器 */
		{
			// The adapter is given the same bookList that onItemClick indexes, so a row position
			// maps straight to a book.
			mBookshelfAdapter = new BookBriefAdapter(this, NovelApplication.instance().getBookshelf().bookList);
			mListViewLm.setAdapter(mBookshelfAdapter, false);
		}
	}

	protected void initAction() {
		mBookshelfAdapter.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is used directly as an index into bookList, so tapping row 3 opens
		// bookList.get(3). This holds only while the adapter shows that same list in the same
		// order.
		BllBookInfo.analysisAndExecute(this, NovelApplication.instance().getBookshelf().bookList.get(position).getPath());
	}

	@Override
	protected void onDestroy() {
		// 保存配置
		SettingUntil.saveSetting(this, NovelApplication.instance().getSettingEntity());
		super.onDestroy();
	}

}

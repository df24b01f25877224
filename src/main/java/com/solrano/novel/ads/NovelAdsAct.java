/*
 * Builds the ad list screen's title bar. A two-button bar for the hot and top lists replaces the
 * centre of the title bar, the left button is hidden, and a download-manage button is added next
 * to it. It then removes the dividers from the list views that already exist and registers
 * NovelDownloadAct with the download manager as its manager activity.
 */
package com.solrano.novel.ads;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.solrano.ads.AdsAct;
import com.solrano.ads.R;
import com.solrano.novel.download.NovelDownloadAct;

import solrano.coustom.view.LinearBar;
import solrano.coustom.view.Params;
import solrano.object.download.DownloadManager;

public class NovelAdsAct extends AdsAct {

	/* 初始化自定义VIEW */
	protected void initView() {

		mMainBase.setBackgroundResource(R.drawable.bookindex_bg);

		int normalBtColorInt = Color.BLACK;
		int focuseBtColorInt = Color.WHITE;
		// 标题适应
		/* 构造title的视图 */
		{
			// 顶部2按钮按钮
			{
				mHotOrTopBar = new LinearBar(mSelfAct);
				mHotOrTopBar.setDefaultDisable(0);
				mHotOrTopBar.setTextColors(normalBtColorInt, focuseBtColorInt);
				mHotOrTopBar.addView(R.drawable.bg_button_k, 0, R.string.hot_load);
				mHotOrTopBar.addView(R.drawable.bg_button_j, 0, R.string.top_load);
			}

			mTitleBarC.setText(-1, "", R.drawable.bt_back);
			// Hiding the left button and clearing mCenterLl leaves the centre area holding only
			// the two-button bar and the download button added below.
			mTitleBarC.mButtonLeft.setVisibility(View.GONE);
			mTitleBarC.mCenterLl.removeAllViews();
			mTitleBarC.mCenterLl.addView(mHotOrTopBar);
			mTitleBarC.mCenterLl.setGravity(Gravity.CENTER);

			/* 管理下载 */
			{
				mGoDownLoadManage = new Button(this);
				mGoDownLoadManage.setBackgroundResource(R.drawable.bg_button_l);
				mGoDownLoadManage.setTextColor(Params.getColorStateList(focuseBtColorInt, focuseBtColorInt, focuseBtColorInt, normalBtColorInt, focuseBtColorInt));
				mGoDownLoadManage.setText(R.string.go_download_manage);
				mGoDownLoadManage.setSingleLine();
				mTitleBarC.mCenterLl.addView(mGoDownLoadManage);
			}
			mLLaddin.addView(mTitleBarC);

		}

		{
			// Only list views already in getmListViewList at this point lose their dividers; if
			// that list is empty, the loop does nothing.
			for(int i = 0; i < getmListViewList().size(); i++) {
				getListViewLM(i).mListView.setDivider(null);
			}
		}
		DownloadManager.getInstance().setManagerAct(NovelDownloadAct.class);
	}
}

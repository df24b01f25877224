package com.solrano.novel.download;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import solrano.base.act.BaseActivity;
import solrano.base.utils.OnFinishedListener;
import solrano.object.download.DownloadManager;

/**
 * Lists DownloadManager's downloads with their states, updated as they change.
 */
public class NovelDownloadAct extends BaseActivity {
	private static final String[] STATES = {"下载中", "已完成", "下载失败"};
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void initView() {
		ListView listView = new ListView(this);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(mAdapter);
		setContentView(listView);
	}

	@Override
	protected void initData() {
		mAdapter.clear();
		for (DownloadManager.Download download : DownloadManager.getInstance().getDownloads()) {
			mAdapter.add(download.mName + "  " + STATES[download.mState]);
		}
	}

	@Override
	protected void initAction() {
		DownloadManager.getInstance().setOnChangedListener(new OnFinishedListener() {
			@Override
			public void finish() {
				initData();
			}
		});
	}

	@Override
	protected void onDestroy() {
		DownloadManager.getInstance().setOnChangedListener(null);
		super.onDestroy();
	}
}

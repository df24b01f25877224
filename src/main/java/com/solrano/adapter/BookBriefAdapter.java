package com.solrano.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.io.File;
import java.util.List;

import solrano.base.utils.Convert;
import solrano.coustom.view.TwoTextView;

/**
 * A row per book: its name and size. A tap on a row reaches the listener with the row's position.
 */
public class BookBriefAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<File> mBookList;
	private AdapterView.OnItemClickListener mItemClickListener;

	public BookBriefAdapter(Context context, List<File> bookList) {
		mContext = context;
		mBookList = bookList;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	@Override
	public int getCount() {
		return mBookList.size();
	}

	@Override
	public Object getItem(int position) {
		return mBookList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TwoTextView row = convertView == null ? new TwoTextView(mContext) : (TwoTextView) convertView;
		File book = mBookList.get(position);
		row.mFirstTv.setText(book.getName());
		row.mSecondTv.setText(Convert.byteToFitFormat((int) book.length()));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) mItemClickListener.onItemClick(null, v, position, position);
			}
		});
		return row;
	}
}

package com.solrano.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The book files in the download save path, read when the shelf is made.
 */
public class Bookshelf {
	private final String mTitle;
	public List<File> bookList = new ArrayList<File>();

	public Bookshelf(String title, String savePath) {
		mTitle = title;
		File[] files = new File(savePath).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) bookList.add(file);
			}
		}
	}

	public String getTitle() {
		return mTitle;
	}
}

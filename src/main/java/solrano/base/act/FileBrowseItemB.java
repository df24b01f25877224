/*
 * Wraps one file or folder for a file browser, working out its name, its size and a numeric type
 * from its suffix, plus an icon. Images up to MAX_SIZE_TO_READ bytes get a thumbnail while the
 * item is being built. Larger images are left for LoadThumbnailTask, which loads them off the UI
 * thread and calls the listener after each one. Until a thumbnail is set, getIcon falls back to
 * FileUtil's icon for the type. The static helpers turn a list of items into paths, or start a
 * single task for all of them.
 */
package solrano.base.act;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import solrano.base.utils.FileUtil;
import solrano.base.utils.OnFinishedListener;
import solrano.base.utils.PicUtil;

/**
 * 文件/文件夹数据封装
 *
 */
public class FileBrowseItemB {

	private File mFile;
	private boolean mSelectable = true; // 是否可被选择
	private String mName = ""; // 文件名字
	private Drawable mIcon = null; // 类型图标
	/**
	 * Stays -1 for folders and for items built from a name and icon, since only the file branch of
	 * initData sets it.
	 */
	private long mSize = -1; // 大小
	private int mType; // 文件类型
	private int mThumbnailHeight = 60;
	/**
	 * 10 * 1024 = 10240 bytes. An image at or below this size is thumbnailed synchronously in
	 * initData, and anything larger goes to the async task.
	 */
	final private long MAX_SIZE_TO_READ = 10 * 1024;

	private Context mContext;

	public FileBrowseItemB(Context context, File currentFile) {

		mContext = context;

		initData(currentFile);
	}

	public FileBrowseItemB(Context context, String absPath) {

		mContext = context;

		initData(absPath);
	}

	public FileBrowseItemB(String name, Drawable icon) {

		mName = name;
		mIcon = icon;

		mType = 1;
	}

	private void initData(String absPath) {

		File file = new File(absPath);

		initData(file);
	}

	/*
	 * 类型: 0 文件夹, 1 其他, 2 文本, 3 压缩包, 4 视频, 5 音频, 6 图片, 7 apk
	 */
	private void initData(File currentFile) {

		mFile = currentFile;

		mName = currentFile.getName();
		if (currentFile.isDirectory()) {
			mType = 0;
		} else {
			mSize = currentFile.length();

			// 获取文件类型
			if (FileUtil.isWithSuffix(mName, FileUtil.gImageSuffix)) {
				mType = 6;
				// 不超过大小限制的才会被直接加载
				if(!isOutOffDirectReadSize()){
					setIcon(new BitmapDrawable(PicUtil.getThumbnailBitmap(getAbsolutePath(),
							getThumbnailHeight(), getThumbnailHeight())));
				}
			} else if (FileUtil.isWithSuffix(mName, FileUtil.gWebTextSuffix)) {
				mType = 2;
			} else if (FileUtil.isWithSuffix(mName, FileUtil.gPackageSuffix)) {
				mType = 3;
			} else if (FileUtil.isWithSuffix(mName, FileUtil.gVideoSuffix)) {
				mType = 4;
			} else if (FileUtil.isWithSuffix(mName, FileUtil.gAudioSuffix)) {
				mType = 5;
			} else if (mName.toLowerCase().endsWith(".apk")) {
				mType = 7;
			} else {
				mType = 1;
			}
		}
	}

	public boolean isSelectable() {

		return mSelectable;
	}

	public void setSelectable(boolean selectable) {

		mSelectable = selectable;
	}

	public String getName() {

		return mName;
	}

	public void setName(String name) {

		mName = name;
	}

	public void setIcon(Drawable icon) {

		mIcon = icon;
	}

	public Drawable getIcon() {

		// While no thumbnail is set, the icon comes from FileUtil.getTypeIcon for mType, so a
		// large image that has not loaded yet still shows its type icon.
		return mIcon == null ? FileUtil.getTypeIcon(mContext, mType) : mIcon;
	}

	public void setSize(long size) {

		mSize = size;
	}

	public long getSize() {

		return mSize;
	}

	public void setThumbnailHeight(int mHeight) {
		this.mThumbnailHeight = mHeight;
	}

	public int getThumbnailHeight() {
		return mThumbnailHeight;
	}

	public void setType(int type) {

		mType = type;
	}

	public int getType() {

		return mType;
	}

	public String getAbsolutePath() {

		return mFile == null ? null : mFile.getAbsolutePath();
	}

	public File getFile() {

		return mFile;
	}

	public void setFile(File file) {

		mFile = file;
	}
	/**
	 * 当前文件是否超过直接读取的大小限制。
	 */
	public boolean isOutOffDirectReadSize(){
		// Reads the live file length rather than mSize. With no file, as after the name-and-icon
		// constructor, it returns false.
		return mFile==null?false:mFile.length()>MAX_SIZE_TO_READ;
	}

	/**
	 * 异步加载图片缩略图，仅对图片类型有效
	 */
	public void loadThumbnail(final OnFinishedListener finishedListener) {
		// A small image was already thumbnailed in initData, so the task skips it and the listener
		// is never called for that item.
		if(getType()!=6){
			return;
		}
		new LoadThumbnailTask(this, finishedListener).execute();
	}

	@Override
	public String toString() {

		return mName;
	}

	/**
	 * 将容器里的文件绝对路径取出来
	 * @param fileBrowseItemList 存放着FileBrowseItemB的容器。
	 * @return null when: fileBrowseItemList is null or the size is 0.
	 */
	public static String[] getAbsPathArray(final List<FileBrowseItemB> fileBrowseItemList) {
		String[] selectedFilesPath = null;
		// Entries keep the list order, and an entry is null when its item has no File.
		if (fileBrowseItemList != null) {
			int size = fileBrowseItemList.size();
			if (size > 0) {
				selectedFilesPath = new String[size];
				for (int i = 0; i < size; i++) {
					selectedFilesPath[i] = fileBrowseItemList.get(i).getAbsolutePath();
				}
			}
		}
		return selectedFilesPath;
	}

	/**
	 * 异步加载图片缩略图
	 * @return 启动的任务；容器为null或为空时返回null
	 */
	public static LoadThumbnailTask loadThumbnail(final List<FileBrowseItemB> fileBrowseItemList, final OnFinishedListener finishedListener) {
		LoadThumbnailTask loadThumbnailTask = null;
		if(fileBrowseItemList!=null&&fileBrowseItemList.size()!=0){
			loadThumbnailTask = new LoadThumbnailTask( fileBrowseItemList, finishedListener);
			loadThumbnailTask.execute();
		}
		return loadThumbnailTask;
	}

	/**
	 * 加载图片缩略图的Task内部类
	 */
	public static class LoadThumbnailTask extends AsyncTask<Integer, Integer, Integer> {

		private boolean mIsLetGo = true;

		/**
		 * The constructors copy the items into this list, so the background loop does not see
		 * later changes to the caller's list.
		 */
		private List<FileBrowseItemB> mFileBrowseItemBList = new LinkedList<FileBrowseItemB>();

		private OnFinishedListener mFinishedListener;

		public LoadThumbnailTask(final List<FileBrowseItemB> fbiList,  final OnFinishedListener finishedListener) {
			mFileBrowseItemBList.addAll(fbiList);
			mFinishedListener = finishedListener;
		}

		public LoadThumbnailTask(final FileBrowseItemB fbi,  final OnFinishedListener finishedListener) {
			mFileBrowseItemBList.add(fbi);
			mFinishedListener = finishedListener;
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			for (FileBrowseItemB fbi : mFileBrowseItemBList) {
				// Calling setLetGo(false) stops the loop before the next item. An image that is
				// already being decoded still finishes and is set as the icon.
				if(!isLetGo()){
					break;
				}
				if (fbi.getType() == 6 && fbi.isOutOffDirectReadSize()) {
					fbi.setIcon(new BitmapDrawable(PicUtil.getThumbnailBitmap(fbi.getAbsolutePath(), fbi.getThumbnailHeight(),
							fbi.getThumbnailHeight())));
					// Progress is published once per loaded thumbnail, so the listener's finish
					// runs after each image rather than once at the end.
					publishProgress();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (mFinishedListener != null) {
				// Checked again here so that updates queued before setLetGo(false) do not reach
				// the listener.
				if(isLetGo()){
					mFinishedListener.finish();
				}
			}
		}

		public void setLetGo(boolean isLetGo) {
			this.mIsLetGo = isLetGo;
		}

		public boolean isLetGo() {
			return mIsLetGo;
		}
	}
}

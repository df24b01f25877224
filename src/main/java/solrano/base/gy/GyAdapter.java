/*
 * List adapter bound to one data object of type E, with optional file caching of item images.
 * loadImage hands the item URLs for a range to an ImageSaver, which writes them to local paths and
 * refreshes the list as each one finishes. getBitmap decodes a thumbnail from those files.
 * stopLoadImg stops the saver and can delete the files. Subclasses supply the item URL and path
 * lookups and the addBll and clearBll merging.
 */
package solrano.base.gy;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;

import java.io.File;

import solrano.base.bll.BllXmlPull;
import solrano.base.utils.ImageSaver;
import solrano.base.utils.PicUtil;

public abstract class GyAdapter<E extends BllXmlPull> extends BaseAdapter {

	private ImageSaver mImgSaver;
	private boolean mIsImgToFileCache=false;
	private boolean mIsImgDeleteAfter=false;
	/**
	 * Default thumbnail target of 72 by 72, changed through setBitmapAimRect.
	 */
	private int mBitmapAimWidth = 72;
	private int mBitmapAimHeight = 72;
	protected E mBll;
	protected Context mContext;
	
	public GyAdapter(Context context,E bll)
	{
		this(context, bll,false,false);
	}
	
	public GyAdapter(Context context,E bll,boolean isImgToFileCache,boolean isImgDeleteAfter)
	{
		this.mContext=context;
		mBll=bll;
		mIsImgToFileCache=isImgToFileCache;
		mIsImgDeleteAfter=isImgDeleteAfter;
	}
	
	public boolean hasNextPage()
	{
		// With no data object or no page, there is no next page.
		if(mBll==null || mBll.mPage==null)return false;
		return mBll.mPage.getIsnextpage();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public E getBll()
	{
		return mBll;
	}
	
	public String getItemImgUrl(int position)
	{
		return null;
	}
	
	public String getItemImgLocalPath(int position)
	{
		return null;
	}
	
	/**
	 * 如果mIsImgToFileCache为true，需要重载本地图片获取方法
	 * @param position
	 * @return
	 */
	public Bitmap getBitmap(int position)
	{
		if(mIsImgToFileCache)
		{
			String absPath=getItemImgLocalPath(position);
			File file=new File(absPath);
			// A zero-length file counts as missing, so a partly written image yields null.
			if(file.exists() && file.length()>0)
			{
				return PicUtil.getThumbnailBitmap(absPath, mBitmapAimWidth, mBitmapAimHeight);
			}
		}
		return null;
	}
	
	
	
	public void loadImage(int start,int end)
	{
		if(mIsImgToFileCache)loadImageToFile(start, end);
	}
	
	public void stopLoadImg()
	{
		if(mImgSaver!=null)
		{
			mImgSaver.stop();
		}
		if(mIsImgDeleteAfter)
		{
			// Deletes the cached file of every item, skipping items whose path is null.
			for(int i=getCount()-1;i>=0;i--)
			{
				String absPath=getItemImgLocalPath(i);
				if(absPath!=null)
				{
					File file=new File(absPath);
					file.delete();
				}
			}
		}
	}
	
	private void loadImageToFile(int start,int end) {
		// The range must be non-empty and lie within the item count. For example, with a count of
		// 20, start 10 and end 20 give 10 slots.
		if(getCount()>=end && end>start)
		{
			int subCount=end-start;
			String[] urlArray=new String[subCount];
			String[] pathArray=new String[subCount];
			int sumNeedToLoad=0;
			for(int i=0;i<subCount;i++)
			{
				pathArray[i]=getItemImgLocalPath(start+i);
				// Images already on disk leave their URL slot null and are not counted. The saver
				// starts only if at least one image is missing.
				if(new File(pathArray[i]).exists())continue;
				urlArray[i]=getItemImgUrl(start+i);
				sumNeedToLoad++;
			}
			if(sumNeedToLoad>0)
			{
				// Each call replaces mImgSaver, so stopLoadImg stops only the most recent saver.
				mImgSaver=new ImageSaver(mContext, urlArray, pathArray);
				mImgSaver.setOnLoadedListener(new ImageSaver.LoadedListener() {
					@Override
					public void call(int position, String url, String filePath,
							boolean isWellDone) {
						notifyDataSetChanged(position);
					}
				});
				mImgSaver.start();
			}
		}
	}
	
	public void notifyDataSetChanged(int position)
	{
		// The position is ignored and the whole list is refreshed.
		super.notifyDataSetChanged();
	}
	
	public boolean isImgToFileCache() {
		return mIsImgToFileCache;
	}
	public void setImgToFileCache(boolean isImgToFileCache) {
		this.mIsImgToFileCache = isImgToFileCache;
	}
	
	public void setBitmapAimRect(int bitmapAimWidth,int bitmapAimHeight)
	{
		this.mBitmapAimWidth = bitmapAimWidth;
		this.mBitmapAimHeight = bitmapAimHeight;	
	}
	public abstract void addBll(E bll);
	public abstract void clearBll();

}

/*
 * Background task that loads one page of data into a ListViewLM's GyAdapter. The constructor
 * records the current item count, chooses the page, and shows or hides the footer spinner. A
 * subclass's doInBackground fills mBll and may call publishFileReaded to show cached data early.
 * onPostExecute merges the result into the adapter, updates the footer, scrolls to the new rows
 * and starts image loading. The list's binding flag is set in onPreExecute and cleared in
 * onPostExecute.
 */
package solrano.base.gy;

import android.app.Activity;

import solrano.base.bll.BllObject;
import solrano.base.bll.CPage;
import solrano.base.task.Task;
import solrano.coustom.view.ListViewLM;

public abstract class GyTask <E extends GyAdapter<T>, T extends BllObject> extends Task {
	protected E mAdapter;
	protected ListViewLM mLvwlm;
	protected CPage mPage;
	protected T mBll;
	protected Activity mActivity;
	protected int mCurPosition=0;
	protected boolean mIsReadFile=false;
	protected boolean mIsRefresh=false;
	
	public GyTask(Activity activity,ListViewLM lvwlm,boolean isReadFile,boolean isRefresh)
	{
		super(activity,false);
		mActivity=activity;
		mLvwlm=lvwlm;
		E adapter=(E) lvwlm.getGyAdapter();
		mCurPosition=adapter.getCount();
		mIsReadFile=isReadFile;
		mIsRefresh=isRefresh;	
		mPage= getPage();
		// No spinner is shown for the first page, a missing page, or a refresh. Loading a later
		// page hides the dialog and spins the footer icon instead.
		if(mPage==null || mPage.getP()<1 || mIsRefresh)//首页或刷新时不显示加载更多的转动图标
		{
			lvwlm.mFooterView.hideRotateIcon();
		}else{
			setDialogShow(false);
			lvwlm.mFooterView.showRotateIcon();
		}
	}
	
	public CPage getPage()
	{
		// A refresh or a cache read starts from a new CPage. Otherwise the task reuses the CPage
		// object of the adapter's data, so a request with it advances that same page.
		if(mIsRefresh||mIsReadFile)
		{
			return new CPage();
		}
		E adapter=(E)mLvwlm.getGyAdapter();
		if(adapter==null)
		{
			mPage= new CPage();
		}else{
			mPage=adapter.mBll.mPage;
		}
		return mPage;
	}	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mLvwlm.setBindingTask(true);
	}
	
	@Override
	protected abstract String doInBackground(String... arg0);
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		// Only a non-refresh cache read pushes data to the adapter early, before the network
		// result arrives.
		if(mIsRefresh==false && mIsReadFile && mBll!=null && mBll.getSize()!=0)
		{
			E adapter=(E) mLvwlm.getGyAdapter();
			if(adapter!=null)
			{
				adapter.addBll(mBll);
				adapter.notifyDataSetChanged();
			}
		}
	}
	protected void publishFileReaded()
	{
		publishProgress(1);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mLvwlm.setBindingTask(false);			
		mLvwlm.mFooterView.hideRotateIcon();
		if(mBll!=null && mBll.getSize()!=0)
		{
			E adapter=(E) mLvwlm.getGyAdapter();
			if(adapter!=null )
			{
				// A refresh or cache read replaces the adapter's contents rather than appending,
				// and new rows start at position 0.
				if(mIsRefresh||mIsReadFile)
				{
					adapter.clearBll();
					mCurPosition=0;
				}
				adapter.addBll(mBll);	
				if(adapter.hasNextPage()==false)
				{
					mLvwlm.hideFooterView();
				}else{
					mLvwlm.showFooterView();
				}
	            adapter.notifyDataSetChanged();
	            // Scrolls to the first row added by this load.
	            mLvwlm.setSelection(mCurPosition);
	            if(adapter.isImgToFileCache())
	            {
	            	// Images are loaded only for the newly added rows; for example, 20 existing
	            	// rows plus 20 new ones give the range 20 to 40.
	            	int start=mCurPosition;
	    			int end=adapter.getCount();
	            	adapter.loadImage(start, end);
	            }
				mCurPosition+=adapter.getCount();
			}
		}
	}
}

/*
 * Base screen that loads a fixed layout with a title bar, two item bars, a notice bar and a
 * ViewFlipper holding one or more pages. prepare sets all of this up, then calls initViewFliper,
 * where a subclass adds ListViewLM pages through addListViewLM. Clicks on the title bar and bars
 * are routed to overridable hooks. Lists with a load-more listener also load more on scroll when
 * auto load is enabled. On destroy, image loading stops in every list adapter inside the flipper.
 */
package solrano.base.gy;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.solrano.ads.R;

import java.util.ArrayList;
import java.util.List;

import solrano.base.act.BaseActivity;
import solrano.base.config.BaseGlobal;
import solrano.coustom.view.LinearBar;
import solrano.coustom.view.ListViewLM;
import solrano.coustom.view.NoticeBar;
import solrano.coustom.view.TitleBarC;

public abstract class GyActivity extends BaseActivity{
   
	protected LinearLayout mMainBase;//所有的视图的父view
	protected FrameLayout mMainFrame;
	protected LinearLayout mLLaddin;//加载等待过程中的附属内容显示view
	protected LinearLayout mLLbottom;//底部按钮父view
	
	protected TitleBarC mTitleBarC;//标题控件
	protected LinearBar mLinearA;
	protected LinearBar mLinearB;
	protected NoticeBar mNoticeBar;//消息栏
	private ViewFlipper mViewFlipper;
	private List<ListViewLM> mListViewList;
	
	protected abstract void initViewFliper();//初始化viewfilpper要显示的view的方法，可以调用addListViewLM方法直接添加ListViewLM类型的视图
	
	@Override
	protected void prepare() {
		super.prepare();
		gyInit();
    }

	private void gyInit() {
		// The content view must be set before the findViewById lookups below. mListViewList is
		// created before initViewFliper because subclasses add to it there.
		setContentView(R.layout.topics_show2);
		mTitleBarC=new TitleBarC(this);
		mLinearA=new LinearBar(this);
		mLinearB=new LinearBar(this);
		mMainBase=(LinearLayout)findViewById(R.id.main_base);
		mMainFrame=(FrameLayout)findViewById(R.id.main_frame);
		mLLaddin=(LinearLayout)findViewById(R.id.linearlayout_addin);
		mViewFlipper=(ViewFlipper)findViewById(R.id.viewflipper);
		mLLbottom=(LinearLayout)findViewById(R.id.topic_show_bottom);
		
		mTitleBarC.mButtonLeft.setOnClickListener(mClickListenerTc);
		mTitleBarC.mButtonRight.setOnClickListener(mClickListenerTc);
		mTitleBarC.mTextViewCenter.setOnClickListener(mClickListenerTc);
		
		mNoticeBar=new NoticeBar(this);

		mLinearA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				OnLinearAItemClick(view, position);
			}
		});
		mLinearB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				OnLinearBItemClick(view, position);
			}
		});
		
		mListViewList=new ArrayList<ListViewLM>(8);
		initViewFliper();
	}
	
	/**
	 * Maps the left button to 0, the center title to 1 and the right button to 2; any other view
	 * is ignored.
	 */
	private View.OnClickListener mClickListenerTc=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int position=-1;
			if(view==mTitleBarC.mButtonLeft){position=0;}
			else if(view==mTitleBarC.mTextViewCenter){position=1;}
			else if(view==mTitleBarC.mButtonRight){position=2;}
			if(-1!=position){OnTitleBarCItemClick(view,position);}
		}
	};
	
	/**
	 * Every position is a no-op by default; subclasses override this to react.
	 */
	protected void OnTitleBarCItemClick(View view, int position) {
		switch (position) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		default:
			break;
		}
	}
	/**
	 * By default only disables the clicked item view in bar A; B does the same for its own bar.
	 */
	protected void OnLinearAItemClick(View view, int position) {
		mLinearA.setClickedViewDisable(view);
	}
	protected void OnLinearBItemClick(View view, int position) {
		mLinearB.setClickedViewDisable(view);
	}
	
	/**
	 * 提供一个Adapter把ListViewLM取出来并显示，建议先init Data再直接调用
	 * @param gyAdapter
	 * @param itemClickListener listView点击事件监听者
	 */
	protected void addListViewLM(GyAdapter<?> gyAdapter,
			AdapterView.OnItemClickListener itemClickListener,
			final View.OnClickListener loadMoreClickListener) {
		// This overload adds the list to both mListViewList and the flipper. addView adds only to
		// the flipper, and the single-argument addListViewLM adds only to the list. getListViewLM
		// indexes therefore match flipper positions only when pages come through this method.
		final ListViewLM lvwlm=creatListViewLM(gyAdapter, itemClickListener,loadMoreClickListener);
		mListViewList.add(lvwlm);
		mViewFlipper.addView(lvwlm);
		if(-1==mLvwlmShowing)show(0);//直接显示第一个listview,后续可以使用 show(位置)来调整
	}
	
	/**
	 * 创建ListViewLM，并处理点击加载更多与自动加载更多
	 * @param gyAdapter
	 * @param itemClickListener item点击事件监听者，为空则不监听
	 * @param loadMoreClickListener 点击加载更多事件监听者，为空则不处理加载更多
	 * @return
	 */
	protected ListViewLM creatListViewLM(GyAdapter<?> gyAdapter,
			AdapterView.OnItemClickListener itemClickListener,
			final View.OnClickListener loadMoreClickListener) {
		final ListViewLM lvwlm = new ListViewLM(this);
		lvwlm.setGyAdapter(gyAdapter);
		lvwlm.setOnItemClickListener(itemClickListener);
		// Without a load-more listener the list gets neither a next-page click handler nor
		// scroll-triggered loading.
		if (loadMoreClickListener != null) {
			lvwlm.setOnNextPageClickListener(loadMoreClickListener);
			//处理自动加载更多
			lvwlm.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
					if (BaseGlobal.isAutoLoadMore())	
					{
						//自动加载更多时，必须显示加载栏、最后一条已滑出且当前没有正在绑定的任务
						if (lvwlm.isLoadMoreShowing()
								&& firstVisibleItem + visibleItemCount == totalItemCount && !lvwlm.isBindingTask()){
							loadMoreClickListener.onClick(view);
						}
					}
				}
			});
		}
		return lvwlm;
	}
	
	protected void addView(View view)
	{
		mViewFlipper.addView(view);
		if(-1==mLvwlmShowing)show(0);//直接显示第一个listview,后续可以使用 show(位置)来调整
	}
	protected void addListViewLM(ListViewLM lvwlm)
	{
		mListViewList.add(lvwlm);
	}
	
	protected ListViewLM getListViewLM(int location)
	{
		return mListViewList.get(location);
	}
	
	/**
	 * Records the index last requested through show.
	 */
	private int mLvwlmShowing=0;
	protected void show(int whichChild) {
		mLvwlmShowing=whichChild;
		mViewFlipper.setDisplayedChild(whichChild);
	}
	/**
	 * Returns null when the displayed page is not a ListViewLM, for example a view added through
	 * addView.
	 */
	protected ListViewLM getShowingListViewLM(){
		ListViewLM lvwlm=null;
		View view=mViewFlipper.getCurrentView();
		if(view instanceof ListViewLM){
			lvwlm=(ListViewLM)view;
		}
		return lvwlm;
	}
	
	/**
	 * 返回当前显示的view在ViewFilpper视图中的位置
	 * @return
	 */
	protected int getShowPosition() {
		return mViewFlipper.getDisplayedChild();
	}
	protected View getCurrentView()
	{
		return mViewFlipper.getCurrentView();
	}

	@Override
	protected void onDestroy() {
		// Image loading is stopped before the activity is torn down.
		stopLoadImg();
		super.onDestroy();
	}

	/**
	 * 停止所有列表的图片加载
	 */
	public void stopLoadImg() {
		if (mViewFlipper != null) {
			int lvwCnt = mViewFlipper.getChildCount();
			// Walks every flipper child, skipping non-list pages and lists without an adapter.
			for (int i = lvwCnt - 1; i >= 0; i--) {
				View childView = mViewFlipper.getChildAt(i);
				if (childView instanceof ListViewLM) {
					ListViewLM lvwlm = (ListViewLM) childView;
					GyAdapter<?> gyAdapter = lvwlm.getGyAdapter();
					if (gyAdapter != null) {
						gyAdapter.stopLoadImg();
					}
				}
			}
		}
	}

	public ViewFlipper getViewFlipper() {
		return mViewFlipper;
	}
	public List<ListViewLM> getmListViewList() {
		return mListViewList;
	}

}

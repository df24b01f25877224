/*
 * Base for custom LinearLayout widgets. Both constructors run init, which calls initView,
 * initArrt, initData and initAction in that order, so subclasses build their child views before
 * reading attributes, loading data and wiring listeners.
 */
package solrano.base.coustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout{	
	
	private ViewGroup mInnerView;
	
	
	public BaseLinearLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(attrs);
	}
	public BaseLinearLayout(Context context) 
	{
		super(context);
		// The code-only constructor passes null attributes, so initArrt overrides must accept
		// null.
		init(null);
	}	
	protected void init(AttributeSet attrs)
	{
		initView();
		initArrt(attrs);
		initData();	
		initAction();
	}
	/**
	 * 将inflate封装，把布局填充到当前控件中
	 * @param resource
	 * @return
	 */
	protected View inflate(int resource)
	{
		// Inflates into this layout as the root, so the inflated content becomes children of this
		// view.
		return  inflate(getContext(), resource, this);
	}
	protected void setInnerView(View inerView)
	{
		// Cast to ViewGroup, so passing a plain View throws ClassCastException.
		mInnerView=(ViewGroup)inerView;
	}
	public ViewGroup getInnerView() {
		return mInnerView;
	}
	
	
	
	protected abstract void initView();	
	protected void initArrt(AttributeSet attrs){}
	protected abstract void initData();	
	protected abstract void initAction();
	
	public String getString(int resId){return getResources().getString(resId);}
	
	
}

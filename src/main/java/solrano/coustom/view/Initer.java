/*
 * Two-step set-up contract for views that first build their children and then fill them.
 */
package solrano.coustom.view;

/**
 * Views that build themselves: initView, then initData, called from the constructor.
 */
public interface Initer {
	void initView();

	void initData();
}

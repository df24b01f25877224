/*
 * An item view for WebImgGallery that inflates a layout holding an image and a caption and exposes
 * both directly for the adapter to style and fill.
 */
package solrano.coustom.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.ads.R;

/**
 * Gallery 子项,包含textview显示网络信息.
 *
 */
public class WebimgGalleryItem extends LinearLayout implements Initer {

	public ImageView mImageView;
	public TextView mTextView;

	public WebimgGalleryItem(Context context) {
		super(context);
        initView();
	}

	@Override
	public void initView() {
        // The children are looked up in the constructor, so both fields are set before the adapter
        // touches them.
        inflate(getContext(), R.layout.webimg_gallery_item, this);
        mImageView = (ImageView) findViewById(R.id.webimg_gallery_item_iv);
        mTextView = (TextView) findViewById(R.id.webimg_gallery_item_tv);
	}

	@Override
	public void initData() {
	}

}

/*
 * Shows a full-screen gallery of web image URLs passed in the intent, caching them in a chosen
 * directory, with a save button overlaid at the bottom right. getPreDataComeWith reads the extras,
 * initView builds the gallery from them, initData starts the downloads and initAction wires the
 * save button. The save button copies the cached file of the selected image into
 * WEB_IMG_GALLERY_CACHE_PATH.
 */
package solrano.base.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrano.ads.R;

import java.io.File;

import solrano.base.config.BasePath;
import solrano.base.utils.CMessage;
import solrano.base.utils.FileUtil;
import solrano.coustom.view.WebImgGallery;

/**
 * Gallery操作控件
 *
 */
public class ImgGalleryAct extends BaseActivity {
	public final static String KEY_IMG_URL_ARRAY_BUNDLE = "IMG_URL_ARRAY";
	/** 用于指定web图片需要放在的目录，存放相应图片的缓存，可指定任意目录，不设置将采用WEB_IMG_GALLERY_CACHE_PATH所指定的目录 */
	public final static String KEY_IMG_CACHE_DIR_BUNDLE = "IMG_CACHE_DIR";
	public final static String KEY_SELECTION_BUNDLE = "SELECTION";
	public final static String WEB_IMG_GALLERY_CACHE_PATH = BasePath.getExistPath("imgGalCache/");
	private FrameLayout mFrameLayout;
	private WebImgGallery mImgGallery;
	private ImageView mSaveButton;
	private int mDefaultSelection = 0;
	private String[] mImgUrlArray;
	private String mImgCachePath;

	@Override
	public boolean getPreDataComeWith() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			mImgUrlArray = bundle.getStringArray(KEY_IMG_URL_ARRAY_BUNDLE);
			mImgCachePath = bundle.getString(KEY_IMG_CACHE_DIR_BUNDLE);
			mDefaultSelection = bundle.getInt(KEY_SELECTION_BUNDLE,0);
			// Only a non-empty URL array makes this return true. When that holds, a missing cache
			// directory defaults to WEB_IMG_GALLERY_CACHE_PATH; a missing selection has already
			// defaulted to 0.
			if(mImgUrlArray!=null && mImgUrlArray.length>0){
				if(mImgCachePath==null){
					mImgCachePath = WEB_IMG_GALLERY_CACHE_PATH;
				}
				return true;
			}
		}
		return false;
	}

	/* 初始化自定义VIEW */
	@Override
	public void initView() {
		/* 创建相应的UI资源 */
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
		mImgGallery = new WebImgGallery(this, mImgUrlArray, -1, ImageView.ScaleType.FIT_CENTER, mImgCachePath);
		mImgGallery.setImgBackgroundRes(0);
		mImgGallery.setImgShowQulity(1);
		mImgGallery.mGallery.setSpacing(0);
		mSaveButton = new ImageView(this);
		mSaveButton.setBackgroundResource(R.drawable.bg_button_i);
		mSaveButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mSaveButton.setImageResource(R.drawable.bi_save);
		mSaveButton.setPadding(27, 24, 0, 0);

		LinearLayout ll = new LinearLayout(this);
		{
			// The overlay fills the whole frame and pushes its child to the bottom-right, so the
			// save button floats over the gallery's corner.
			ll.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT));
			ll.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
			ll.addView(mSaveButton);

			mImgGallery.setAutoRotate(true);
			mFrameLayout.addView(mImgGallery);
			mFrameLayout.addView(ll);
			mImgGallery.mGallery.setSelection(mDefaultSelection);
		}
	}

	/* 初始化，扩展，绑数据部分，但又不必放在initAction中的 */
	@Override
	public void initData() {
		mImgGallery.downImg();
	}

	/* 初始化监听 */
	@Override
	public void initAction() {
		// Passing null clears any item click handler on the gallery.
		mImgGallery.mGallery.setOnItemClickListener(null);
		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = mImgGallery.mGallery.getSelectedItemPosition();
				String srcAbsPath = mImgGallery.getCacheAbsPath(position);
				File srcFile = new File(srcAbsPath);
				// A missing or zero-length cache file means there is no cached data for this image
				// yet, so nothing is saved and no message is shown.
				if(!srcFile.exists() || srcFile.length()==0){
					return;
				}

				// The copy always goes to the default cache directory, even when the intent named
				// a different mImgCachePath.
				String destDirPath = WEB_IMG_GALLERY_CACHE_PATH;
				if(FileUtil.openOrCreatDir(destDirPath)){
					String srcUrl = mImgGallery.getImgUrl(position);
					// The suffix is taken from the URL, not from the cache file. For a URL ending
					// in .png and a clock reading of 123456 ms, the copy is named 123456.png; with
					// no suffix it gets no extension.
					String suffix = FileUtil.getSuffix(srcUrl);
					if(suffix==null){
						suffix="";
					}else{
						suffix = "."+suffix;
					}
					// A return of -1 from copyFile is treated as failure, and any other value
					// counts as saved. If the directory cannot be opened or created, no message is
					// shown at all.
					if(-1!=FileUtil.copyFile(srcFile, new File(destDirPath), (System.currentTimeMillis()+suffix))){
						CMessage.Show(ImgGalleryAct.this, "原图已保存到 "+destDirPath);
					}else{
						CMessage.Show(ImgGalleryAct.this, "保存失败");
					}
				}
			}
		});
	}

}

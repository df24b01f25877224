/*
 * Shows a row of web images backed by local cache files, one page at a time, with an optional size
 * header and page indicator. The constructor computes each position's cache path and the total
 * byte size, then builds the views, the adapter and the listeners in that order. downImg starts a
 * background ImageSaver for positions whose cache file is missing, and each of its callbacks
 * refreshes the adapter. The adapter reads each cache file's state on every getView: a missing
 * file shows the loading drawable, an empty file shows the error image, and anything else is
 * decoded into a scaled bitmap. Decoded bitmaps are kept in a map that is trimmed to the
 * neighbours of the shown position.
 */
package solrano.coustom.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.ads.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import solrano.base.act.ImgGalleryAct;
import solrano.base.utils.Convert;
import solrano.base.utils.FileUtil;
import solrano.base.utils.ImageSaver;
import solrano.base.utils.PicUtil;

/**
 * 网络图片 Gallery
 *
 */
public class WebImgGallery extends FrameLayout implements Initer {

    /**
     * 未选择项,默认背景
     */
    private int mImgBackgroundRes = Params.getGalleryItemBackground(getContext());
    /**
     * Created only when a size array was given and its sum is above zero. Otherwise it stays null,
     * and every use checks for that.
     */
    private TwoTextView mTwoTextView;
    /**
     * Created only for more than one image, so a single image has no indicator and the selection
     * listener skips it.
     */
    private PageHintBar mPageHintBar;
    public GalleryNoFling mGallery;
    /**
     * Stays null until downImg runs, so tapping the pause/resume button before then does nothing.
     */
    private ImageSaver mImgSaver;
    private Gallery.LayoutParams mGalleryItemParams;
    private ImageView.ScaleType mGalleryItemScaleType = ImageView.ScaleType.FIT_CENTER;
    private ImageAdapter mImageAdapter;
    private String mCacheDir;
    private Bitmap mBitmapError;
    private Drawable mBitmapLoading;
    private Drawable mPause;
    private Drawable mGoon;
    /** [页面]加载的图片地址数组(网络地址) */
    private String[] mImgUrlArray;
    /** 图片大小数组 */
    private int[] mFileSizeAray;
    /** 所有图片总大小 */
    private int mFilesTotalSize;
    /**
     * Stays null when no size array is passed, but it is only read when the header exists, which
     * needs a size array.
     */
    private String mFilesTotalSizeStr;
    /** 适合页面大小的图片质量: 0 取 .s 缩略图, 1 取 .m 缩略图, 其他取原图 */
    private int mImgShowQulity = 0;

    /** [页面]本地缓存图片绝对路径数组 */
    private String[] mCacheAbsPathArray;
    /** 图片总数 */
    private final int mTotal;
    /**理想宽高值 */
    private int mAimWidth = 240;
    private int mAimHeight = 400;
    /**是否自动旋转图片 */
    private boolean mIsAutoRotate = false;
    /** 图片缓存map */
    private Map<Integer, Bitmap> mImgCahceMap = new HashMap<Integer, Bitmap>();

    /**
     * @param context
     * @param imgUrlArray
     *            图片网络地址数组
     * @param galleryItemWidth
     *            结构里图片的指定width值(指定宽度,高度随动半适应),
     * @param galleryItemScaleType
     *            其他参数为ScaleType
     * @param cacheDir
     *            例/sdcard/imagecache
     * @param fileSizeArray
     *            文件大小数组,与imgUrlArray 对应, 注意:可以为null
     */
    public WebImgGallery(Context context, String[] imgUrlArray, int galleryItemWidth,
            ImageView.ScaleType galleryItemScaleType, String cacheDir, int[] fileSizeArray) {
        super(context);
        // With no size array, the total stays 0 and initView builds no header bar.
        if (null != fileSizeArray) {
            this.mFileSizeAray = fileSizeArray;
            for (int i = this.mFileSizeAray.length - 1; i >= 0; i--) {
                this.mFilesTotalSize += this.mFileSizeAray[i];
            }
            this.mFilesTotalSizeStr = Convert.byteToFitFormat(this.mFilesTotalSize);
        }
        this.mImgUrlArray = imgUrlArray;
        // The page count is fixed here. Later setters for the URL array do not change it or the
        // cache paths.
        this.mTotal = this.mImgUrlArray.length;
        this.mCacheDir = cacheDir;
        this.mCacheAbsPathArray = new String[this.mTotal];
        for (int i = 0; i < this.mTotal; i++) {
            // The directory and the converted file name are joined with no separator added, so the
            // directory string must already end with one.
            this.mCacheAbsPathArray[i] = this.mCacheDir + Convert.urlToFileName(imgUrlArray[i]);
        }
        // Every item gets this fixed width and fills the gallery's height.
        this.mGalleryItemParams = new Gallery.LayoutParams(galleryItemWidth,
                LayoutParams.MATCH_PARENT);
        if (galleryItemScaleType != null) {
            this.mGalleryItemScaleType = galleryItemScaleType;
        }
        /* 初始化内置类 */
        // The order matters: initData needs mGallery from initView, and initAction needs mGallery
        // and mTwoTextView.
        this.initView();
        this.initData();
        this.initAction();
    }

    public WebImgGallery(Context context, String[] imgUrlArray, int galleryItemWidth,
            ImageView.ScaleType galleryItemScaleType, String cacheDir) {
        this(context, imgUrlArray, galleryItemWidth, galleryItemScaleType, cacheDir, null);
    }

    @Override
    public void initView() {
        LinearLayout linearMain = this.creatLinearLayout();
        LinearLayout.LayoutParams weight1Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1.0f);
        // Bounds must be set because setCompoundDrawables draws using the drawable's bounds, not
        // its intrinsic size.
        this.mPause = this.getResources().getDrawable(R.drawable.si_pause);
        this.mPause.setBounds(0, 0, this.mPause.getIntrinsicWidth(), this.mPause
                .getIntrinsicHeight());
        this.mGoon = this.getResources().getDrawable(R.drawable.si_goon);
        this.mGoon.setBounds(0, 0, this.mGoon.getIntrinsicWidth(), this.mGoon.getIntrinsicHeight());
        if (null != this.mFileSizeAray && this.mFilesTotalSize > 0) {
            this.mTwoTextView = new TwoTextView(this.getContext());
            this.mTwoTextView.setBackgroundColor(0xccb2b3b4);
            this.mTwoTextView.mFirstTv.setText("[共" + this.mFileSizeAray.length + "张图片/总大小:"
                    + this.mFilesTotalSizeStr + "]");
            this.mTwoTextView.setFocusable(false);
            this.setShowPause(this.mTwoTextView.mSecondTv);
            this.mTwoTextView.mSecondTv.setBackgroundResource(R.drawable.bg_button_p);
            linearMain.addView(this.mTwoTextView);
        }

        this.mGallery = new GalleryNoFling(this.getContext());
        this.mGallery.setLayoutParams(weight1Params);
        this.mGallery.setCallbackDuringFling(false);
        // A scroll animation of 90 ms.
        this.mGallery.setAnimationDuration(150 - 60);
        this.mGallery.setFadingEdgeLength(0);
        linearMain.addView(this.mGallery);
        if (this.mTotal > 1) {
            this.mPageHintBar = new PageHintBar(this.getContext());
            this.mPageHintBar.setTotalPages(this.mTotal);
            this.mPageHintBar.setFocusable(false);
            linearMain.addView(this.mPageHintBar);
        }
        this.addView(linearMain);
    }

    @Override
    public void initData() {
        this.mImageAdapter = new ImageAdapter(this.getContext());
        this.mGallery.setAdapter(this.mImageAdapter);
    }

    public void initAction() {
        if (null != this.mTwoTextView) {
            this.mTwoTextView.mSecondTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isLetGo true means a download is in progress: stop it and offer resume.
                    // Otherwise restart only if the saver is not already running, so a double tap
                    // cannot start it twice.
                    if (null != WebImgGallery.this.mImgSaver) {
                        if (WebImgGallery.this.mImgSaver.isLetGo()) {
                            WebImgGallery.this.mImgSaver.stop();
                            WebImgGallery.this.setShowGoon(WebImgGallery.this.mTwoTextView.mSecondTv);
                        } else if (!WebImgGallery.this.mImgSaver.isRunning()) {
                            WebImgGallery.this.mImgSaver.start();
                            WebImgGallery.this.setShowPause(WebImgGallery.this.mTwoTextView.mSecondTv);
                        }
                    }

                }
            });
        }

        /* Image Gallery */
        this.mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on a position with no cache file is ignored. A file shorter than 20
                // bytes counts as a failed download, such as the empty marker files created on
                // errors. It is deleted so the item shows the loading drawable, then re-fetched
                // alone, and the adapter refreshes again when that fetch ends. Larger files open
                // the full-screen gallery.
                File srcFile = new File(WebImgGallery.this.getCacheAbsPath(position));
                if (srcFile.exists()) {
                    if (srcFile.length() < 20) {
                        srcFile.delete();
                        WebImgGallery.this.getImageAdapter().notifyDataSetChanged();
                        ImageSaver imgSaver = new ImageSaver(WebImgGallery.this.getContext(),
                                new String[] {WebImgGallery.this.getImgUrl(position)},
                                new String[] {WebImgGallery.this.getCacheAbsPath(position)});
                        imgSaver.setOnLoadedListener(new ImageSaver.LoadedListener() {
                            @Override
                            public void call(int location, String url, String savePath,
                                    boolean isWellDone) {
                                WebImgGallery.this.getImageAdapter().notifyDataSetChanged();
                            }
                        });
                        imgSaver.start();
                    } else {
                        WebImgGallery.this.goImgGallerAct(position);
                    }
                }
            }
        });
        this.mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (null != WebImgGallery.this.mPageHintBar) {
                    // Positions are 0-based, while the indicator counts from 1.
                    WebImgGallery.this.mPageHintBar.setLightUp(position + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * @param positionShow
     */
    private void goImgGallerAct(int positionShow) {
        Intent intent = new Intent(this.getContext(), ImgGalleryAct.class);
        Bundle bundle = new Bundle();
        // The activity gets the whole URL list, the cache directory and the tapped index, not the
        // computed cache paths.
        bundle.putStringArray(ImgGalleryAct.KEY_IMG_URL_ARRAY_BUNDLE, this.getImgUrlArray());
        bundle.putString(ImgGalleryAct.KEY_IMG_CACHE_DIR_BUNDLE, this.mCacheDir);
        bundle.putInt(ImgGalleryAct.KEY_SELECTION_BUNDLE, positionShow);
        intent.putExtras(bundle);
        this.getContext().startActivity(intent);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.mGalleryItemScaleType = scaleType;
    }

    private LinearLayout creatLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    /**
     * 获取图片(图片质量level,适应aim宏观.)
     *
     * @param position
     * @return
     */
    private Bitmap getBitmap(int position) {
        // Quality 0 tries the ".s" file and quality 1 tries the ".m" file. If that file is
        // missing, or for any other quality, it falls back to the full cached file. For example,
        // quality 0 with no ".s" file goes straight to the original and does not try ".m". Every
        // result is scaled toward mAimWidth x mAimHeight.
        String path = this.mCacheAbsPathArray[position];
        String nailPath;
        /*
         * 以下取得的是缩略图(.s,.m)的本地路径...
         */
        if (this.getImgShowQulity() == 0) {
            nailPath = path + ".s";
            if (new File(nailPath).exists()) {
                return PicUtil.getThumbnailBitmap(nailPath, this.mAimWidth, this.mAimHeight);
            }
        }
        if (this.getImgShowQulity() == 1) {
            nailPath = path + ".m";
            if (new File(nailPath).exists()) {
                return PicUtil.getThumbnailBitmap(nailPath, this.mAimWidth, this.mAimHeight);
            }
        }
        return PicUtil.getThumbnailBitmap(path, this.mAimWidth, this.mAimHeight);
    }

    /**
     * 下载本地尚未缓存的图片
     *
     * @return 始终为 false
     */
    public boolean downImg() {
        // The URL array keeps the full length, but positions already cached are left null. This
        // keeps each index lined up with mCacheAbsPathArray and the callback's location.
        if (null != this.mImgUrlArray && this.mImgUrlArray.length >= 1) {
            String[] imgUrl = new String[this.mTotal];
            for (int i = 0; i < this.mTotal; i++) {
                if (!new File(this.mCacheAbsPathArray[i]).exists()) {
                    imgUrl[i] = this.mImgUrlArray[i];
                }
            }
            this.mImgSaver = new ImageSaver(this.getContext(), imgUrl, this.mCacheAbsPathArray);
            this.mImgSaver.setCreadNail(true);
            this.mImgSaver.setOnLoadedListener(new ImageSaver.LoadedListener() {
                @Override
                public void call(int location, String url, String savePath, boolean isWellDone) {
                    // A failed item gets an empty file while downloading continues. getView then
                    // shows the error image (length 0), and a tap retries it (under 20 bytes).
                    if (!isWellDone) {
                        if (WebImgGallery.this.mImgSaver.isLetGo()) {
                            /* 没有完成,并且仍在下载中,创建空文件 */
                            try {
                                new File(savePath).createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (null != WebImgGallery.this.mTwoTextView) {
                        // When the callback for the last index arrives while the saver is still
                        // going, the pause/resume button is hidden.
                        if ((location + 1) == WebImgGallery.this.mImgUrlArray.length) {
                            if (WebImgGallery.this.mImgSaver.isLetGo()) {
                                WebImgGallery.this.mTwoTextView.mSecondTv.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (null != WebImgGallery.this.mImageAdapter) {
                        WebImgGallery.this.mImageAdapter.notifyDataSetChanged();
                    }
                }
            });
            this.mImgSaver.start();
        }
        return false;
    }

    public void stopLoadImg() {
        if (null != this.mImgSaver) {
            this.mImgSaver.stop();
        }
        // Requests garbage collection after stopping, presumably to reclaim bitmaps the saver was
        // holding.
        System.gc();
    }

    public Bitmap getBitmapError() {
        // Decoded on first use and then reused for every failed item.
        if (null == this.mBitmapError) {
            this.mBitmapError = BitmapFactory.decodeResource(this.getContext().getResources(),
                    R.drawable.pic_error);
        }
        return this.mBitmapError;
    }

    public Drawable getBitmapLoading() {
        // Loaded lazily and shared by every item that is still waiting.
        if (null == this.mBitmapLoading) {
            this.mBitmapLoading = this.getContext().getResources()
                    .getDrawable(R.drawable.pic_loading);
        }
        return this.mBitmapLoading;
    }

    public String getCacheAbsPath(int position) {
        // Returns null for an out-of-range position instead of throwing.
        if (position >= 0 && position < this.mCacheAbsPathArray.length) {
            return this.mCacheAbsPathArray[position];
        } else {
            return null;
        }
    }


    public String getImgUrl(int position) {
        if (position >= 0 && position < this.mImgUrlArray.length) {
            return this.mImgUrlArray[position];
        } else {
            return null;
        }
    }

    public ImageAdapter getImageAdapter() {
        return this.mImageAdapter;
    }

    /**
     * Image Adapter
     *
     */
    public class ImageAdapter extends BaseAdapter {

        private Context mContext;

        public ImageAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * The count is the size fixed at construction, not the current URL array's length.
         */
        public int getCount() {
            return WebImgGallery.this.mTotal;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WebimgGalleryItem wgi;
            // Styling is applied only when a new item is created. Recycled views keep what they
            // already have, so later scale-type or background changes reach only new items.
            if (null == convertView) {
                wgi = new WebimgGalleryItem(this.mContext);
                wgi.setLayoutParams(WebImgGallery.this.mGalleryItemParams);
                wgi.mImageView.setScaleType(WebImgGallery.this.mGalleryItemScaleType);
                wgi.mImageView.setBackgroundResource(WebImgGallery.this.mImgBackgroundRes);
                wgi.mTextView.setTextColor(0xff004986);
                wgi.mTextView.setTextSize(13f);
                wgi.mImageView.setFocusable(true);
                wgi.mTextView.setFocusable(false);
            } else {
                wgi = (WebimgGalleryItem) convertView;
                wgi.setFocusable(true);
            }
            // The caption is shown only when the size array covers this position. It shows the
            // formatted size and the URL's file suffix.
            if (null != WebImgGallery.this.mFileSizeAray && position < WebImgGallery.this.mFileSizeAray.length) {
                wgi.mTextView.setText("大小:"
                        + Convert.byteToFitFormat(WebImgGallery.this.mFileSizeAray[position])
                        + "/格式:"
                        + FileUtil.getSuffix(WebImgGallery.this.mImgUrlArray[position]));
            } else {
                wgi.mTextView.setVisibility(View.GONE);
            }

            if (position < WebImgGallery.this.mTotal) {
                File file = new File(WebImgGallery.this.mCacheAbsPathArray[position]);
                // A missing file means not downloaded yet, and a zero-length file is the marker
                // for a failed download or decode.
                if (!file.exists()) {
                    wgi.mImageView.setImageDrawable(WebImgGallery.this.getBitmapLoading());
                } else {
                    long length = file.length();
                    if (0 == length) {
                        wgi.mImageView.setImageBitmap(WebImgGallery.this.getBitmapError());
                    } else {
                        /*
                         * 清除position左右各1张以外的图片
                         */
                        WebImgGallery.this.clearImgCache(position, 1);
                        /*
                         * try get bitmap from cache
                         * ,把图片Cache到mImgCahceMap.取时省去创建对象的时间
                         */
                        Bitmap bitmap = WebImgGallery.this.mImgCahceMap.get(position);
                        if (null != bitmap) {
                            wgi.mImageView.setImageBitmap(bitmap);
                        } else {
                            bitmap = WebImgGallery.this.getBitmap(position);/* 这里的Bitmap是已经做好缩量处理的Bitmap */
                            // An unreadable file is replaced by an empty one. Later calls then
                            // take the zero-length branch without trying to decode it again, and a
                            // tap re-downloads it.
                            if (null == bitmap) {
                                wgi.mImageView.setImageBitmap(WebImgGallery.this.getBitmapError());
                                FileUtil.creatEmptyFile(file);
                            } else {
                                // Landscape images are turned upright. For example, a 400x240
                                // bitmap is rotated 90 degrees to 240x400, and the rotated copy is
                                // what gets cached.
                                if (WebImgGallery.this.isAutoRotate()) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    if (height < width) {
                                        bitmap = PicUtil.rotate(bitmap, 90f);
                                    }
                                }
                                WebImgGallery.this.mImgCahceMap.put(position, bitmap);
                                wgi.mImageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                }
            }
            return wgi;
        }
    }

    /**
     * 自定义Gallery,不允许Fling操作
     */
    public class GalleryNoFling extends Gallery {

        public GalleryNoFling(Context context) {
            super(context);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            /* a Gallery not responded to onFling... */
            return false;
        }

    }

    /**
     * get All image url
     *
     * @return String[],or null
     */
    public String[] getImgUrlArray() {
        return this.mImgUrlArray;
    }


    /**
     * This replaces the URLs used by clicks, retries, downImg and the full-screen activity. The
     * count, cache paths and captions' size list are not recomputed.
     */
    public void setImgUrlArray(String[] mImgUrlArray) {
        this.mImgUrlArray = mImgUrlArray;
    }


    public int[] getFileSizeAray() {
        return this.mFileSizeAray;
    }


    /**
     * The total size and the header text are not updated.
     */
    public void setFileSizeAray(int[] mFileSizeAray) {
        this.mFileSizeAray = mFileSizeAray;
    }


    /**
     * This is the state shown while downloading, where a tap stops the saver.
     */
    private void setShowPause(TextView button) {
        button.setText(R.string.stop_load_imgs);
        button.setCompoundDrawables(this.mPause, null, null, null);
    }

    /**
     * This is the state shown after stopping, where a tap restarts the saver.
     */
    private void setShowGoon(TextView button) {
        button.setText(R.string.restart_load_img);
        button.setCompoundDrawables(this.mGoon, null, null, null);
    }

    /**
     * 清除缓存
     *
     * @param positionShowing
     *            正在选择的图片下标
     * @param offsetRL
     *            要保留(左右)的最大个数
     */
    private void clearImgCache(int positionShowing, int offsetRL) {
        // Example with 10 images, showing position 5 and offset 1: leftEnd is 4 and rightBegin is
        // 7. Entries 0–3 and 7–9 are cleared, and 4–6 are kept. At position 0, leftEnd is 0, so
        // nothing on the left is cleared.
        int leftEnd = Math.max(0, positionShowing - offsetRL);
        int rightBegin = Math.min(this.mTotal, positionShowing + offsetRL + 1);
        int i = 0;
        for (i = 0; i < leftEnd; i++) {
            this.recycleBitmap(i);
        }
        for (i = rightBegin; i < this.mTotal; i++) {
            this.recycleBitmap(i);
        }
        System.gc();
    }

    private void recycleBitmap(int position) {
        Bitmap bitmap = this.mImgCahceMap.get(position);
        if (null != bitmap) {
            // The entry is set to null rather than removed or recycled. The bitmap is only dropped
            // for collection, and a later get returns null, which forces a fresh decode.
            this.mImgCahceMap.put(position, null);
        }
    }

    /**
     * @return the mImgBackgroundRes
     */
    public int getImgBackgroundRes() {
        return this.mImgBackgroundRes;
    }

    /**
     * @param imgBackgroundRes
     *            the mImgBackgroundRes to set
     */
    public void setImgBackgroundRes(int imgBackgroundRes) {
        // Takes effect only for items the adapter creates after this call.
        this.mImgBackgroundRes = imgBackgroundRes;
    }

    /**
     * @param imgShowQulity the mImgShowQulity to set
     */
    public void setImgShowQulity(int imgShowQulity) {
        // Read at decode time, so bitmaps already in the map keep their old quality until they are
        // evicted.
        this.mImgShowQulity = imgShowQulity;
    }

    /**
     * @return the mImgShowQulity
     */
    public int getImgShowQulity() {
        return this.mImgShowQulity;
    }


    /**
     * Applied when a bitmap is decoded, not to bitmaps already cached.
     */
    public void setAutoRotate(boolean mIsAutoRotate) {
        this.mIsAutoRotate = mIsAutoRotate;
    }


    public boolean isAutoRotate() {
        return this.mIsAutoRotate;
    }

    /**
     * 设置理想宽高 ,默认240,400, 取值:px
     *
     * @param aimWidth
     * @param aimHeight
     */
    public void setAimRect(int aimWidth, int aimHeight) {
        // Used as the scaling target for later decodes. Cached bitmaps keep the size they were
        // decoded at.
        this.mAimWidth = aimWidth;
        this.mAimHeight = aimHeight;
    }
}

/*
 * Shared constant keys for stored app settings (auto load more, night mode, text size,
 * orientation, download path, screen brightness, tip index), plus integer codes for list ordering
 * and ad position.
 */
package solrano.base.config;

public interface BaseKey {
	public static final String KEY_AUTO_LOADMORE_PREFERENCE="auto_loadmore_preference";						//是否自动加载更多
	public static final String KEY_NIGHT_MODLE_PREFERENCE="night_modle_preference";						//夜间模式
	public static final String KEY_TEXT_SIZE_OFFSET_PREFERENCE="text_size_offset_preference";					//字体大小
	public static final String KEY_ORIENTATION_PREFERENCE="orientation_preference";							//横竖屏转换
	public static final String KEY_DOWNLOAD_SAVE_PATH_PREFERENCE="download_save_path_preference";				//下载地址
	
    /**
     * The order codes and the ad-position codes are separate sets with overlapping values; 1 is
     * both ORDER_TOP and AD_POSITION_POP.
     */
    public static final int ORDER_TOP=1;
    public static final int ORDER_HOT = 2;
    public static final int AD_POSITION_List=0;
    public static final int AD_POSITION_POP=1;

    public static final String KEY_SYS_PRE_SCREEN_BRIGHT = "systemPreBright";
    public static final String KEY_CUSTOM_SCREEN_BRIGHT = "customBright";
    public static final String KEY_IS_AUTO_SCREEN_BRIGHT = "isAutoScreenBrightness";
    public static final String KEY_PRE_TIP_INDEX_PREFERENCE = "preTipIndex";
}

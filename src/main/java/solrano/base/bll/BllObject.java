/*
 * Sends paged GET or POST requests through one shared Http helper and parses the response into
 * this object, adding standard device and channel parameters to every call. Each get and post
 * overload funnels into request. request advances the page, builds the query from the page style
 * plus getParams, and passes a callback that feeds the response stream to the inherited read. It
 * then takes the result from mHttp, may save the first page to a cache file, and may show a
 * message. readCacheFile is the matching loader, returning a saved instance only for the first
 * page.
 */
package solrano.base.bll;

import android.content.Context;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URLConnection;

import solrano.base.config.BaseGlobal;
import solrano.base.utils.CMessage;
import solrano.base.utils.FileUtil;
import solrano.base.utils.Http;
import solrano.base.utils.ObjectIO;
import solrano.base.utils.Phone;

public abstract class BllObject extends BllXmlPull implements Serializable{
	//Serializable 用于缓存对象时
	private static final long serialVersionUID = 937893669850369878L;
	private Http mHttp=new Http();	
	private boolean mIsReadFromFile=false;
	public Http getHttp()
	{
		return mHttp;
	}
	public void get(Context context,String urlExt,String inparams,CPage page,String cacheFilePath,boolean isReadFile,boolean isWriteFile)
	{
		request(context, urlExt, inparams, page, cacheFilePath, isReadFile, isWriteFile,true, null, null, false);
	}	
	public void post(Context context,String urlExt,String inparams,CPage page,String cacheFilePath,boolean isReadFile,boolean isWriteFile,boolean IsPost)
	{
		request(context, urlExt, inparams, page, cacheFilePath, isReadFile, isWriteFile,true, null, null, true);
	}
	public void get(Context context,String urlExt,String inparams,CPage page)
	{
		request(context, urlExt, inparams, page, null, false, false,true, null, null, false);
		
	}
	public void get(Context context,String urlExt,String inparams,CPage page,boolean IsMessageShow)
	{
		request(context, urlExt, inparams, page, null, false, false,IsMessageShow, null, null, false);
		
	}
	public void post(Context context,String urlExt,String inparams,CPage page)
	{
		request(context, urlExt, inparams, page, null, false, false,true, null, null, true);
	}	
	public void post(Context context,String urlExt,String inparams,CPage page,boolean IsMessageShow)
	{
		request(context, urlExt, inparams, page, null, false, false,IsMessageShow, null, null, true);
	}
	/**
	 * File-upload variant: the Http helper is reset to its default post timeout first, and the
	 * page is null, so request starts a new CPage.
	 */
	public void post(Context context,String urlExt,String inparams,String[] sFiles,Http.OnPostedListener onHttpPostedListener)
	{
		mHttp.setDefaultPostTimeout();
		request(context, urlExt, inparams , null, null, false, false,true, sFiles, onHttpPostedListener, true);
	}
	/**
	 * Returns a cached copy only when reading is asked for, the page is null or at p<=1, and the
	 * path is non-empty; otherwise it returns null. When a copy is found it is this instance, not
	 * the returned one, that is flagged as read from file.
	 */
	public BllObject readCacheFile(String cacheFilePath,boolean isReadFile,CPage page)
	{
		if(isReadFile&&(page==null||page.getP()<=1)&&isPathRight(cacheFilePath))
		{
			BllObject bllXml=(BllObject)ObjectIO.readObject(cacheFilePath);	
			if(bllXml!=null)
			{
				CMessage.Show("read Form File!!");
				setReadFromFile(true);
			}
			return bllXml;
		}
		return null;
	}
	/**
	 * 请求接口并解析返回数据，首页数据可缓存到文件
	 * @param context 环境context
	 * @param urlExt Url扩展部分
	 * @param inparams 接口输入参数，未包含lxt时使用默认输出格式 @see getParams
	 * @param page 页面对象，为空时新建
	 */
	public void request(Context context,String urlExt,String inparams,CPage page,String cacheFilePath,boolean isReadFile,boolean isWriteFile,boolean IsMessageShow,
							String[] sFiles,Http.OnPostedListener onHttpPostedListener,boolean isPost)
	{
		// A missing page starts fresh. An existing page with no next page is stopped here with a
		// "last page" toast and no request, unless its index is still 0.
		if(page==null) {page=new CPage();}
		else if(!page.hasNextPage() && page.getIndex()!=0) {CMessage.ShowTask(context, "当前已是最后一页");return;}
		// p is advanced before the parameters are built, so the call asks for the following page;
		// for example, p=1 becomes 2 and is sent as page 2.
		page.setP(page.getP()+1);
		String params=page.getInParamsStyle()+"&"+getParams(inparams);	
		Http.OnDealConnection dealInputStream = new Http.OnDealConnection() {			
			@Override
			public void dealConnection(InputStream inputStream,URLConnection conn) {
				// With debug off, the stream goes straight to read. The debug branch buffers it
				// into a string for printing, then rebuilds a stream from that string.
				boolean debug=false; String xml="";
				try {
					if(debug){
						xml=FileUtil.ToString(inputStream);
						System.out.println(xml);
						inputStream=FileUtil.ToStream(xml);
					}					
					read(inputStream);
				} catch (Exception e) {SetError(e);}				
			}
		};
		if(isPost){
			mHttp.post(context, urlExt,params,sFiles,onHttpPostedListener,dealInputStream);
		}else{
			mHttp.get(context, urlExt, params,dealInputStream);
		}
		SetResult(mHttp);
		// A login-redirect result ends here, skipping both the cache write and the message.
		if(Result.IsGotoLogin==1) return;
		// Only a non-empty first page is cached. The total is zeroed while saving and restored
		// afterwards, so the stored copy carries total 0.
		if((mPage.getP()<=1)&&(isReadFile||isWriteFile)&&isPathRight(cacheFilePath)&&getSize()>0)
		{							
			int total= mPage.getTotal();
			mPage.setTotal(0);
			ObjectIO.saveObject(this, cacheFilePath);
			mPage.setTotal(total);
		}
		if(IsMessageShow)
		{
			CResult.IsSuccess(context,Result);
		}
	}
	/**
	 * Clears the helper's let-go flag; ongoing uploads read this flag through the same mHttp
	 * instance.
	 */
	public void stopPostFiles()
	{
		if(mHttp!=null)	{	mHttp.setLetGo(false);}
	}
	
	public void setReadFromFile(boolean isReadFromFile)
	{
		mIsReadFromFile=isReadFromFile;
	}
	public boolean isReadFromFile() {
		return mIsReadFromFile;
	}
	public boolean isPathRight(String path)
	{
		if(path==null||path.length()==0) return false;
		return true;
	}
	
	
	/**
	 * Builds the common query string with every value URL-encoded. A default lxt entry is added
	 * only when the caller's string has no "lxt=". Non-blank caller parameters go last. Example:
	 * "lxt=2&id=5" gets no default lxt and ends the string as "...&channelkey=...&lxt=2&id=5".
	 */
	public static String getParams(String inParams)
	{
		String phonename=Http.encodeUrl(Phone.GetModel());
		String phonevs=Http.encodeUrl(Phone.GetVsSDK());
		String phonevsno=Http.encodeUrl(Phone.GetVsRelease());
		String keyvalue= Http.encodeUrl(BaseGlobal.getKeyWord());
		String lxt= Http.encodeUrl("");
		String imei= Http.encodeUrl(Phone.GetImei());
		String channelkey= Http.encodeUrl(BaseGlobal.getChannelKey());

		StringBuilder sb=new StringBuilder();
		sb.append("imei="+imei)
				.append("&phonename="+phonename).append("&phonevs="+phonevs)
				.append("&phonevsno="+phonevsno).append("&keyvalue="+keyvalue)
				.append("&channelkey="+channelkey);
		if(inParams == null || -1 == inParams.indexOf("lxt="))
		{
			sb.append("&lxt="+lxt);
		}
		if(inParams != null && inParams.trim().length()>0)
		{
			sb.append("&"+inParams);
		}
		return sb.toString();
	}
}

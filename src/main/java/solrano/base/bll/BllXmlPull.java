package solrano.base.bll;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.Serializable;

import solrano.base.utils.CMessage;
import solrano.base.utils.Http;

/**
 * Reads a reply of the form
 * &lt;root&gt;&lt;result code="1" msg="" gotologin="0"/&gt;&lt;page p="1" ps="10" total="13" isnextpage="1"/&gt;
 * one element per item...&lt;/root&gt;; the result and page elements are read here, each item is
 * handed to readItem.
 */
public abstract class BllXmlPull implements Serializable {
	private static final long serialVersionUID = -1870437125366512071L;
	public CPage mPage = new CPage();
	public CResult Result = new CResult();
	private int mSize = 0;

	public void read(InputStream inputStream) throws Exception {
		Result = null;
		mSize = 0;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG || parser.getDepth() == 1) continue;
			if ("result".equals(parser.getName())) {
				Result = new CResult(getInt(parser, "code"), parser.getAttributeValue(null, "msg"));
				Result.IsGotoLogin = getInt(parser, "gotologin");
			} else if ("page".equals(parser.getName())) {
				mPage = new CPage();
				mPage.p = getInt(parser, "p");
				mPage.ps = getInt(parser, "ps");
				mPage.total = getInt(parser, "total");
				mPage.isnextpage = getInt(parser, "isnextpage") == 1;
				mPage.index = mPage.p;
			} else {
				readItem(parser);
				mSize++;
			}
		}
	}

	/**
	 * Reads one item element, the parser standing on its start tag.
	 */
	protected abstract void readItem(XmlPullParser parser) throws Exception;

	protected static int getInt(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

	/**
	 * @return the items read from the last reply
	 */
	public int getSize() {
		return mSize;
	}

	public void SetError(Exception e) {
		CMessage.Show("read: " + e);
		Result = new CResult(0, "数据解析错误");
	}

	/**
	 * A failed connection, or a reply without a result, is a failed result.
	 */
	public void SetResult(Http http) {
		if (!http.isSucceed()) {
			Result = new CResult(0, "网络连接失败");
		} else if (Result == null) {
			Result = new CResult(0, "数据解析错误");
		}
	}
}

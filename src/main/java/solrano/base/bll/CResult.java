package solrano.base.bll;

import android.content.Context;

import java.io.Serializable;

import solrano.base.utils.CMessage;

/**
 * The result element of a reply: Code 1 is success.
 */
public class CResult implements Serializable {
	private static final long serialVersionUID = 3538342180961620419L;
	public static final int CODE_SUCCESS = 1;
	public int IsGotoLogin = 0;
	public int Code = 0;
	public String Message = "";

	public CResult() {
	}

	public CResult(int code, String message) {
		Code = code;
		Message = message;
	}

	/**
	 * Shows the message of a failed result.
	 *
	 * @return whether the result succeeded
	 */
	public static boolean IsSuccess(Context context, CResult result) {
		if (result != null && result.Code == CODE_SUCCESS) return true;
		CMessage.ShowTask(context, result == null ? "" : result.Message);
		return false;
	}
}

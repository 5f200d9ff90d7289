// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): the client's answer to a request.
// It travels to the app's callback activity as intent extras (toBundle) and is read back there by
// IWXAPI.handleIntent (fromBundle).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
	/**
	 * WeChat's ERR_AUTH_DENIED (-4) and ERR_UNSUPPORT (-5) are not defined here.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
	}

	public int errCode;
	public String errStr;
	public String transaction;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("wx_resp_type", getType());
		bundle.putInt("wx_resp_errcode", errCode);
		bundle.putString("wx_resp_errstr", errStr);
		bundle.putString("wx_resp_transaction", transaction);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("wx_resp_errcode", ErrCode.ERR_COMM);
		errStr = bundle.getString("wx_resp_errstr");
		transaction = bundle.getString("wx_resp_transaction");
	}
}

// Stand-in for the Weibo SDK: the client's answer to a share. errCode is its code as ShareActivity
// reads it (WBConstants.ErrorCode): 0 shared, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;

	public BaseResponse(int code) {
		this.errCode = code;
	}
}

// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): the command types that
// BaseReq.getType() and BaseResp.getType() answer, so a callback activity can tell a login answer
// from a share answer.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

	private ConstantsAPI() {
	}
}

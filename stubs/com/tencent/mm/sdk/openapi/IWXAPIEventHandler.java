// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): what the app's callback activity
// implements to be handed the client's answer by IWXAPI.handleIntent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * No onReq here, unlike WeChat's handler.
 */
public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}

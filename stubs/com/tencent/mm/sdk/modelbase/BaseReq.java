// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): a request the app hands to
// IWXAPI.sendReq. Each kind says its command type and whether it is complete enough to send.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	/** Chosen by the app; the answer carries it back unchanged. */
	public String transaction;

	public abstract int getType();

	public abstract boolean checkArgs();
}

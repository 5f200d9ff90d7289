// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): a login (authorisation) request
// with its scope and state, and its answer: the state sent back and, when the user agreed, a code.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		public Req() {
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}

		@Override
		public boolean checkArgs() {
			return scope != null && scope.length() > 0;
		}
	}

	/**
	 * WeChat's answer also carries url, lang and country, which this one lacks.
	 */
	public static class Resp extends BaseResp {
		public String code;
		public String state;

		public Resp() {
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("wx_resp_code", code);
			bundle.putString("wx_resp_state", state);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			code = bundle.getString("wx_resp_code");
			state = bundle.getString("wx_resp_state");
		}
	}
}

package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.bypass.widget.OnErrorListener;

class NicknameListener implements OnErrorListener{

	final MyUserInfoEditActivity activity;
	
	NicknameListener(MyUserInfoEditActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onError(String path) {
		activity.pendingPath=path;
	}
}

/*
 * Returns true for every navigation request, so the WebView treats each link as handled and never
 * loads it.
 */
package com.daldenor.ecar.bypass.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlockingWebViewClient extends WebViewClient{

	final WebViewActivity activity;
	
	BlockingWebViewClient(WebViewActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}

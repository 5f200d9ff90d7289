/*
 * Shows a web page in a WebView, taking the address and title from the launching intent. initData
 * enables JavaScript, DOM storage and a 1 MiB app cache in the app's cache directory, loads the
 * address after passing it through ApiConfig.url, and installs BlockingWebViewClient so taps on
 * links do not navigate. The toolbar buttons reload, go back or go forward in the WebView, and the
 * title bar's back button closes the screen.
 */
package com.daldenor.ecar.bypass.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;

import api.ApiConfig;

public class WebViewActivity extends BaseActivity implements OnClickListener {

    private TitleBar titleBar;
    private WebView webView;

    private ImageButton refreshButton, backButton, forwardButton;

    /**
     * Both start empty and are replaced from the intent extras in initData; a missing extra leaves
     * null.
     */
    String url = "", title = "";
    /**
     * 传入url请用此参数
     */
    public static String urlExtraKey = "url";
    public static String titleExtraKey = "title";

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
        webView = (WebView) findViewByID(R.id.wv);
        backButton = (ImageButton) findViewByID(R.id.backbtn);
        refreshButton = (ImageButton) findViewByID(R.id.refreshbtn);
        forwardButton = (ImageButton) findViewByID(R.id.forwardbtn);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initData(Bundle savedInstanceState) {

        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        titleBar.backButton.setOnClickListener(this);

        // The literal keys equal urlExtraKey and titleExtraKey, which are also the keys
        // SettingActivity passes.
        url = this.getIntent().getStringExtra("url");
        title = this.getIntent().getStringExtra("title");
        titleBar.titleText.setText(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 caps the app cache at 1,048,576 bytes.
        settings.setAppCacheMaxSize(1024 * 1024);
        final String appCacheDir = this.getApplicationContext()
                .getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(true);
        webView.loadUrl(ApiConfig.url(url));
        webView.setWebViewClient(new BlockingWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by id; back_button is the title bar's back button, which closes the screen,
        // while the other three act on the WebView's own history.
        switch (v.getId()) {
            case R.id.refreshbtn:
                webView.reload();
                break;
            case R.id.backbtn:
                webView.goBack();
                break;
            case R.id.forwardbtn:
                webView.goForward();
                break;
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }
}

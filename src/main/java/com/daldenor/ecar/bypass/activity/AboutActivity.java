/*
 * Shows an about screen with a back button and the app's version name, read from the package
 * manager. The version line is hidden when that lookup fails.
 */
package com.daldenor.ecar.bypass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;

/**
 * 类描述：关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private TextView versionText;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
        versionText = (TextView) findViewByID(R.id.version_text);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.backButton.setOnClickListener(this);
        // getVersionName returns null only when the package lookup throws. Otherwise the name is
        // formatted into the about_m18 string.
        if (getVersionName() != null) {
            versionText.setText(String.format(getString(R.string.about_m18), getVersionName()));
        } else {
            versionText.setVisibility(View.GONE);
        }
    }

    private String getVersionName() {
        String name = null;
        try {
            String pName = this.getPackageName();
            // Appending "" turns a null versionName into the text "null", so a package with no
            // version name still shows a line rather than hiding it.
            name = this.getPackageManager().getPackageInfo(pName, 0).versionName + "";
        } catch (Exception e) {
        }
        return name;
    }

    @Override
    public void onClick(View v) {
        if (v == titleBar.backButton) {
            finish();
        }
    }
}

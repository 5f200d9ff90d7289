/*
 * Activity that returns layout id 0 and leaves findView and initData empty, adding nothing beyond
 * BaseActivity.
 */
package com.daldenor.ecar.login.activity;

import android.os.Bundle;

import com.daldenor.ecar.common.base.BaseActivity;

public class GuideActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}

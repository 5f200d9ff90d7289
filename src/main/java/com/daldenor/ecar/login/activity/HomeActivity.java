/*
 * Start screen with login, register and avatar controls. findView binds them and initData makes
 * this activity their click listener. onClick acts only for the login button, opening
 * LoginActivity with no extras.
 */
package com.daldenor.ecar.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.HexagonImageView;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private HexagonImageView avatarImage;
    private Button loginButton;
    private Button registerButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void findView() {
        loginButton = findViewByID(R.id.login_button);
        registerButton=findViewByID(R.id.register_button);
        avatarImage = findViewByID(R.id.avatar_image);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These listeners rely on findView having already assigned the three views.
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==loginButton){
            openActivity(getThis(), LoginActivity.class, null, 0);
        }else if(v==registerButton){
        }else if(v==avatarImage){

        }
    }
}

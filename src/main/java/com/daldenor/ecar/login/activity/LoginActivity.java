/*
 * Login screen using a phone number and an SMS code. initData fills the phone field from
 * ParameterStore. The get-code tap checks the number and, when no countdown is running, starts a
 * CodeStatusTask; the login tap checks both inputs before starting a LoginTask. Both tasks report
 * to the one LoginCallback. countdown, countdownTimer, countdownHandler and the other
 * package-private fields are shared with those helpers.
 */
package com.daldenor.ecar.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.ParameterStore;

import java.util.Timer;

import app.carpool.model.ApiRequest;
import app.carpool.model.LoginInfo;
import task.TaskListener;

/**
 * 登录页
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneInput;
	private Button loginButton;
	private EditText codeInput;
	ApiRequest apiRequest;
	LoadingDialog loadingDialog;
    private TaskListener taskListener = new LoginCallback(this);
    String phoneNumber;
    String verifyCode;
    LoginInfo smsRequest;
    Button getCodeButton;
    /**
     * Zero or less allows a new code request. initData resets it to 0, and the get-code tap is
     * ignored while it is positive.
     */
    int countdown;
    Timer countdownTimer;
    Handler countdownHandler = new CountdownHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void findView() {
        codeInput = findViewByID(R.id.code_input);
        phoneInput = findViewByID(R.id.phone_input);
        getCodeButton = findViewByID(R.id.get_code_button);
        loginButton = findViewByID(2131361914);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneNumber = ParameterStore.getPhone(this);
        phoneInput.setText(phoneNumber);
        countdown = 0;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case 2131361914:
                phoneNumber = phoneInput.getText().toString();
                // Only the length is checked, so any 11 characters pass and "12345" is rejected.
                if (phoneNumber.length() != 11) {
                    showToast("请输入正确的手机号码");
                } else if (codeInput.getText().length() < 6) {
                    showToast("请输入正确的验证码");
                } else {
                    // Phone and code are copied into fields before the task starts, since the task
                    // receives this activity rather than the values.
                    verifyCode = codeInput.getText().toString();
                    LoginTask task=new LoginTask(this);
                    task.setTaskListener(taskListener);
                    task.execute();
                }
                break;

            case R.id.get_code_button:
                phoneNumber = phoneInput.getText().toString();
                if (phoneNumber.length() == 11) {
                    if(countdown<=0){
                        // The label changes before the request goes out, and this method never
                        // restores it.
                        getCodeButton.setText("正在获取..");
                        CodeStatusTask task=new CodeStatusTask(this);
                        task.setTaskListener(taskListener);
                        task.execute();
                    }
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;

            default:
                break;
		}
	}
}

/*
 * Screen that shows a carpooling tip and records that the user has read it. Both the tip text and
 * the read flag depend on ParameterStore.isPassenger: passengers get passenger_cp_tip and the
 * passenger flag, and others get bargain_tip and the driver flag. Cancel and confirm both finish
 * with result code 2, but only confirm stores the flag. The title bar's back button finishes
 * without setting a result.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.util.ParameterStore;

public class CarpoolTipActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private TextView tipText;
    private Button confirmButton;
    private Button cancelButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carpooling_tip;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.carpooling_titlebar);
        tipText = (TextView) findViewByID(R.id.tip_text);
        confirmButton = (Button) findViewByID(R.id.confirm_button);
        cancelButton = (Button) findViewByID(R.id.cancel_button);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.leftButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if(ParameterStore.isPassenger(this)) {
            tipText.setText(getString(R.string.passenger_cp_tip));
        } else {
            tipText.setText(getString(R.string.bargain_tip));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button : {
                // No setResult is called here, so the caller receives the default canceled result
                // rather than 2.
                finish();
                break;
            }
            case R.id.cancel_button : {
                setResult(2);
                finish();
                break;
            }
            case R.id.confirm_button: {
                if(ParameterStore.isPassenger(this)) {
                    ParameterStore.setPassengerReadTip(getThis(),true);
                } else {
                    ParameterStore.setDriverReadTip(getThis(),true);
                }
                // This is the same code 2 as cancel, so callers cannot tell confirm from cancel by
                // the result code alone.
                setResult(2);
                finish();
                break;
            }
            default:break;
        }
    }
}

/*
 * Dialog that collects a recharge amount and a payment channel, then reports both through
 * OnRechargeListener. The constructor calls init, which wires the click handlers and a text
 * watcher on the amount field. The watcher keeps amount and the confirm button's enabled state in
 * step with what is typed. Taps on the two channel rows switch payType between "alipay" and "wx"
 * and swap the highlight and check mark. Confirm hands amount and payType to the listener and
 * closes the dialog.
 */
package com.daldenor.ecar.bypass.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.util.DeviceUtil;

public class RechargeDialog extends BaseDialog implements View.OnClickListener {

    private ImageView closeButton;

    private RoundDrawee avatar;
    private TextView amountText;

    private RelativeLayout alipayLayout;
    private ImageView alipayCheck;
    private final String alipayType = "alipay";
    private RelativeLayout wxLayout;
    private ImageView wxCheck;
    private final String wxType = "wx";

    private EditText amountInput;

    private Button confirmButton;
    /**
     * Holds -1 while the input is empty or unparsable; otherwise it holds the formatted value last
     * typed, which may be zero or negative while the button is disabled.
     */
    double amount;
    private String payType;
    private OnRechargeListener listener;

    public RechargeDialog(Context context, float money, String avatarUrl, OnRechargeListener listener) {
        super(context);
        // init dereferences view fields that only findView assigns, so it depends on the base
        // constructor having already run findView.
        init();
        this.listener = listener;
        avatar.setUrlThumb(avatarUrl);
        // Float concatenation prints, for example, 10f as "¥ 10.0".
        amountText.setText("¥ " + money);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge;
    }

    @Override
    protected void findView() {
        closeButton = (ImageView) findViewById(R.id.recharge_close);
        avatar = (RoundDrawee) findViewById(R.id.resource_avatar);
        amountText = (TextView) findViewById(R.id.tv_amount);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay);
        alipayCheck = (ImageView) findViewById(R.id.alipay_check);
        wxLayout = (RelativeLayout) findViewById(R.id.rl_wx);
        wxCheck = (ImageView) findViewById(R.id.wx_check);
        confirmButton = (Button) findViewById(R.id.recharge_confirm);
        amountInput = (EditText) findViewById(R.id.amount_input);
    }

    protected void init() {
        closeButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "12.5" parses to a positive value and enables confirm; "0" leaves
                // amount at 0 and disables it; "abc" throws, sets -1 and disables it.
                if(s != null && s.length() != 0) {
                    try {
                        amount = DeviceUtil.formatDouble(Double.valueOf(s.toString()));
                    } catch (Exception e) {
                        amount = -1;
                    }
                    if(amount <= 0) {
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    amount = -1;
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Defaults are alipay selected and amount -1 until the user types, so confirming an
        // untouched field shows the toast.
        payType = alipayType;
        amount = -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_close: {
                dismiss();
                break;
            }
            case R.id.rl_alipay: {
                // Only acts when wx is selected, so tapping the row that is already chosen changes
                // nothing; otherwise the two rows swap highlight background and check mark.
                if(payType.equals(wxType)) {
                    alipayLayout.setBackgroundResource(R.drawable.payment_choice_bg);
                    wxLayout.setBackgroundColor(this.getContext().getResources().getColor(R.color.gray_light));
                    alipayCheck.setVisibility(View.VISIBLE);
                    wxCheck.setVisibility(View.GONE);
                    payType = alipayType;
                }
                break;
            }
            case R.id.rl_wx: {
                if(payType.equals(alipayType)) {
                    wxLayout.setBackgroundResource(R.drawable.payment_choice_bg);
                    alipayLayout.setBackgroundColor(this.getContext().getResources().getColor(R.color.gray_light));
                    wxCheck.setVisibility(View.VISIBLE);
                    alipayCheck.setVisibility(View.GONE);
                    payType = wxType;
                }
                break;
            }
            case R.id.recharge_confirm: {
                // -1 means there is no valid amount; zero or negative values cannot reach this
                // point while the watcher keeps the button disabled.
                if(amount == -1) {
                    showToast("请输入充值金额");
                } else {
                    if(listener != null) {
                        // A null listener is tolerated, and the dialog still closes.
                        listener.onRecharge(amount, payType);
                    }
                    dismiss();
                }
                break;
            }
            default:break;
        }
    }
}

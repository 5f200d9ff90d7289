/*
 * Dialog that collects a withdrawal amount, a payout channel and, for "alipay", an account and a
 * name, then reports them through OnWithdrawListener. findView looks up the views and registers
 * the click handlers. The constructor's call to init adds a text watcher that keeps amount and the
 * confirm button's state in step with the amount field. Picking "wx" hides the account and name
 * rows, and picking "alipay" shows them again. Confirm validates the fields in a fixed order,
 * calls the listener and closes the dialog.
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
import com.daldenor.ecar.common.view.CountEditText;
import com.daldenor.ecar.common.view.RoundDrawee;

public class WithdrawDialog extends BaseDialog implements View.OnClickListener {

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
    private CountEditText accountInput;
    private CountEditText nameInput;

    private TextView accountLabel;
    private TextView nameLabel;

    private Button confirmButton;

    /**
     * Parsed float from the amount field, or -1 when the field is empty or unparsable; unlike the
     * recharge dialog, the value is not passed through formatDouble.
     */
    float amount;
    /**
     * Balance passed to the constructor; it is shown in amountText and used as the upper limit by
     * both the watcher and the confirm checks.
     */
    private float balance;
    private String payType;
    private OnWithdrawListener listener;

    public WithdrawDialog(Context context, float balance, String avatarUrl, OnWithdrawListener listener) {
        super(context);
        // init runs before balance is assigned, but the watcher reads balance only when text
        // changes, and by then it is set.
        init();
        this.listener = listener;
        this.balance = balance;
        avatar.setUrlThumb(avatarUrl);
        amountText.setText("¥ " + balance);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw;
    }

    @Override
    protected void findView() {
        closeButton = (ImageView) findViewById(R.id.recharge_close);
        avatar = (RoundDrawee) findViewById(R.id.resource_avatar);
        amountText = (TextView) findViewById(R.id.tv_amount);
        accountInput = (CountEditText) findViewById(R.id.et_account);
        nameInput = (CountEditText) findViewById(R.id.et_name);
        confirmButton = (Button) findViewById(R.id.recharge_confirm);
        amountInput = (EditText) findViewById(R.id.amount_input);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay);
        alipayCheck = (ImageView) findViewById(R.id.alipay_check);
        wxLayout = (RelativeLayout) findViewById(R.id.rl_wx);
        wxCheck = (ImageView) findViewById(R.id.wx_check);
        accountLabel = (TextView) findViewByID(R.id.tv_account_label);
        nameLabel = (TextView) findViewByID(R.id.tv_name_label);

        // Listeners are registered here rather than in init, so they are in place as soon as
        // findView has run.
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
    }

    protected void init() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s != null && s.length() != 0) {
                    try {
                        amount = Float.valueOf(s.toString());
                    } catch (Exception e) {
                        amount = -1;
                    }
                    if(amount <= 0) {
                        confirmButton.setEnabled(false);
                    } else if(amount > balance){
                        showToast("输入金额不能大于余额");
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
        // Starts on alipay, so the account and name checks apply until wx is chosen.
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
                if(payType.equals(wxType)) {
                    alipayLayout.setBackgroundResource(R.drawable.payment_choice_bg);
                    wxLayout.setBackgroundColor(this.getContext().getResources().getColor(R.color.gray_light));
                    alipayCheck.setVisibility(View.VISIBLE);
                    wxCheck.setVisibility(View.GONE);
                    payType = alipayType;
                    nameLabel.setVisibility(View.VISIBLE);
                    accountLabel.setVisibility(View.VISIBLE);
                    accountInput.setVisibility(View.VISIBLE);
                    nameInput.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.rl_wx: {
                // Only acts when alipay is selected; wx needs no account or name, so those labels
                // and inputs are hidden and the confirm checks skip them.
                if(payType.equals(alipayType)) {
                    wxLayout.setBackgroundResource(R.drawable.payment_choice_bg);
                    alipayLayout.setBackgroundColor(this.getContext().getResources().getColor(R.color.gray_light));
                    wxCheck.setVisibility(View.VISIBLE);
                    alipayCheck.setVisibility(View.GONE);
                    payType = wxType;
                    nameLabel.setVisibility(View.GONE);
                    accountLabel.setVisibility(View.GONE);
                    accountInput.setVisibility(View.GONE);
                    nameInput.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.recharge_confirm: {
                // Checks run in order: empty field, amount above balance, then account and name
                // for alipay. Example with balance 50: typing 60 shows a toast from the watcher,
                // and confirming then stops at the balance check.
                if(amountInput.length() == 0) {
                    showToast("请输入提现金额");
                } else if(balance < amount){
                    showToast("提现金额不能大于余额");
                } else if(payType.equals(alipayType) && accountInput.length() == 0) {
                    showToast("请输入账号");
                } else if(payType.equals(alipayType) && nameInput.length() == 0) {
                    showToast("请输入姓名");
                } else {
                    if(listener != null) {
                        // The identity comparison matches because payType is only ever assigned
                        // the alipayType or wxType fields.
                        if(payType == alipayType) {
                            listener.onWithdraw(amount, alipayType, accountInput.getText().toString(), nameInput.getText().toString());
                        } else {
                            // wx payouts pass null for account and name.
                            listener.onWithdraw(amount, wxType, null, null);
                        }
                    }
                    dismiss();
                }
                break;
            }
            default:break;
        }
    }
}

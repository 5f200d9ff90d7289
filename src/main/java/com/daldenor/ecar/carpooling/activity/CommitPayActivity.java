/*
 * Payment screen for a carpool order: it shows the route, start time, price and the current user's
 * avatar and name, lets the user pick "alipay" or "wx", takes an amount and submits it. initData
 * starts a PrepayTask first, then fills the screen from either a DriverInfo ("data") or an
 * OrderResponse ("response") extra. PrepayTask and SubmitPayTask both report to the same
 * PayResultListener. The amount watcher keeps amount and the pay button in step. onActivityResult
 * reads the outcome returned for request code 1 and closes with RESULT_OK on success.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.carpool.model.BalanceResponse;
import app.carpool.model.DriverInfo;
import app.carpool.model.ChargeResult;
import app.carpool.model.OrderResponse;
import app.carpool.model.UserSummary;
import task.TaskListener;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.im.activity.ChatAmapActivity;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;

public class CommitPayActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RoundDrawee avatar;
    private Button payButton;
    private TextView userName;

    private TextView totalText;
    TextView amountText;
    private TextView feeText;

    private TextView endDesc;
    private TextView startDesc;
    private TextView startTime;

    private RelativeLayout alipayLayout;
    private ImageView alipayCheck;
    private final String alipayType = "alipay";
    private RelativeLayout wxLayout;
    private ImageView wxCheck;
    private final String wxType = "wx";

    private EditText amountInput;

    /**
     * Holds -1 while the amount field is empty or unparsable; otherwise it holds the formatted
     * typed value.
     */
    double amount;
    String payType;
    /**
     * Request code whose results onActivityResult handles; the map screens opened from this
     * activity use 0.
     */
    final int payRequestCode = 1;
    LoadingDialog loadingDialog;

    ChargeResult payResponse;

    /**
     * Shared by the prepay and submit tasks, so it receives both responses.
     */
    private TaskListener payListener = new PayResultListener(this);

    /**
     * Only one of orderInfo and orderResponse is used: orderInfo when the "data" extra is present,
     * otherwise orderResponse.
     */
    private DriverInfo orderInfo;
    private OrderResponse orderResponse;
    BalanceResponse chargeResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carpooling_pay;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.carpooling_titlebar);
        avatar = (RoundDrawee) findViewByID(R.id.resource_avatar);
        payButton = (Button) findViewByID(R.id.pay_button);

        userName = (TextView) findViewByID(R.id.username);

        totalText = (TextView) findViewByID(R.id.total_text);
        amountText = (TextView) findViewByID(R.id.tv_amount);

        feeText = (TextView) findViewByID(R.id.fee_text);

        endDesc = (TextView) findViewByID(R.id.resource_end_desc);
        startDesc = (TextView) findViewByID(R.id.resource_satrt_desc);
        startTime = (TextView) findViewByID(R.id.start_time);

        wxCheck = (ImageView) findViewByID(R.id.wx_check);
        alipayCheck = (ImageView) findViewByID(R.id.alipay_check);
        alipayLayout = (RelativeLayout) findViewByID(R.id.rl_alipay);
        wxLayout = (RelativeLayout) findViewByID(R.id.rl_wx);

        amountInput = (EditText) findViewByID(R.id.amount_input);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.leftButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        endDesc.setOnClickListener(this);
        startDesc.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);

        // Defaults to alipay with no amount entered.
        payType = alipayType;
        amount = -1;

        // The prepay request starts before the extras are read, so it runs even when a missing
        // extra makes the activity finish.
        loadPayInfo();

        orderInfo = (DriverInfo) getIntent().getSerializableExtra("data");
        if(orderInfo != null) {
            startDesc.setText(orderInfo.getS_des());
            endDesc.setText(orderInfo.getE_des());
            startTime.setText(DateUtil.formatMonthDayTime(orderInfo.getStartTime()));
            // The fee line is distance divided by 1000.0, times 0.3, times the stored seat count;
            // for example, 12000 with 2 seats shows 12.0 (after formatting) x 0.3 x 2.
            feeText.setText(DeviceUtil.formatDouble(orderInfo.getDistance()/1000.0) + "公里 x 0.3 元 x " + ParameterStore.getCarSeat(this) + " 人 =");
            // The total multiplies the order price by the stored seat count, while the
            // OrderResponse branch shows its price unchanged.
            totalText.setText("共" + (orderInfo.getPrice() * ParameterStore.getCarSeat(this)) + "元");
            // The avatar and name come from the stored main user info, not from the order.
            UserSummary user = ParameterStore.getMainInfo(getThis());
            avatar.setUrlThumb(user.getImg_url());
            userName.setText(user.getUser_name());
        } else {
            orderResponse = (OrderResponse) getIntent().getSerializableExtra("response");
            if(orderResponse == null) {
                // With neither extra present, the screen closes without filling any views.
                finish();
            } else {
                startDesc.setText(orderResponse.getS_des());
                endDesc.setText(orderResponse.getE_des());
                startTime.setText(DateUtil.formatMonthDayTime(orderResponse.getStartTime()));
                totalText.setText("共" + orderResponse.getPrice() + "元");
                UserSummary user = ParameterStore.getMainInfo(getThis());
                avatar.setUrlThumb(user.getImg_url());
                userName.setText(user.getUser_name());
            }
        }

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "20" gives a positive amount and enables pay; "0" or "abc" disable it,
                // and "abc" also sets amount to -1.
                if(s != null && s.length() != 0) {
                    try {
                        amount = DeviceUtil.formatDouble(Double.valueOf(s.toString()));
                    } catch (Exception e) {
                        amount = -1;
                    }
                    if(amount <= 0) {
                        payButton.setEnabled(false);
                    } else {
                        payButton.setEnabled(true);
                    }
                } else {
                    amount = -1;
                    payButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back button closes the screen without setting a result.
            case R.id.left_button : {
                finish();
                break;
            }
            case R.id.rl_alipay: {
                // Only switches when wx is selected, so tapping the row that is already chosen
                // does nothing.
                if(payType.equals(wxType)) {
                    alipayLayout.setBackgroundResource(R.drawable.payment_choice_bg);
                    wxLayout.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    alipayCheck.setVisibility(View.VISIBLE);
                    wxCheck.setVisibility(View.GONE);
                    payType = alipayType;
                }
                break;
            }
            case R.id.rl_wx: {
                if(payType.equals(alipayType)) {
                    wxLayout.setBackgroundResource(R.drawable.payment_choice_bg);
                    alipayLayout.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    wxCheck.setVisibility(View.VISIBLE);
                    alipayCheck.setVisibility(View.GONE);
                    payType = wxType;
                }
                break;
            }
            // Reads orderInfo when the "data" extra was present, else orderResponse.
            case R.id.resource_satrt_desc: {
                Bundle bundle = new Bundle();
                // The map screen receives the place description under "A", the latitude under "LA"
                // and the longitude under "LO".
                bundle.putString("A", orderInfo != null ? orderInfo.getS_des() : orderResponse.getS_des());
                bundle.putDouble("LA", orderInfo != null ? orderInfo.getS_lat() : orderResponse.getS_lat());
                bundle.putDouble("LO", orderInfo != null ? orderInfo.getS_lng() : orderResponse.getS_lng());
                openActivity(getThis(), ChatAmapActivity.class, bundle, 0);
                break;
            }
            case R.id.pay_button: {
                // -1 covers an untouched or unparsable field; any other value goes on to
                // submitPayment.
                if(amount == -1) {
                    showToast("请输入充值金额");
                } else {
                    submitPayment();
                }
                break;
            }
            case R.id.resource_end_desc: {
                Bundle bundle = new Bundle();
                // Mirrors the start case, using the end point's description and coordinates.
                bundle.putString("A", orderInfo != null ? orderInfo.getE_des() : orderResponse.getE_des());
                bundle.putDouble("LA", orderInfo != null ? orderInfo.getE_lat() : orderResponse.getE_lat());
                bundle.putDouble("LO", orderInfo != null ? orderInfo.getE_lng() : orderResponse.getE_lng());
                openActivity(getThis(), ChatAmapActivity.class, bundle, 0);
                break;
            }
            default:break;
        }
    }

    private void loadPayInfo() {
        PrepayTask prepayTask = new PrepayTask(this);
        prepayTask.setTaskListener(payListener);
        prepayTask.execute();
    }

    private void submitPayment() {
        // Rejects zero, which the watcher can leave in amount while it disables the button.
        if(amount == 0) {
            showToast("输入金额有误");
        } else {
            // SubmitPayTask is given this activity, and its outcome reaches payListener just as
            // the prepay result does.
            SubmitPayTask submitPayTask = new SubmitPayTask(this);
            submitPayTask.setTaskListener(payListener);
            submitPayTask.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == payRequestCode) {
            // Only RESULT_OK results are inspected; the outcome itself is carried in the
            // "pay_result" extra.
            if(resultCode == this.RESULT_OK) {
                Bundle extras = data.getExtras();
                String result = extras.getString("pay_result");
                String errorMsg = extras.getString("error_msg"); // 错误信息
                String extraMsg = extras.getString("extra_msg");
                // All three extras are joined into one log line before the result is checked.
                showLog(result + errorMsg + extraMsg);
                // Success returns RESULT_OK to this activity's caller and closes the screen;
                // "cancel" and any other value only show a toast and keep the screen open.
                if (result.equals("success")) {
                    showToast("充值成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (result.equals("cancel")) {
                    showToast("用户取消操作");
                } else {
                    showToast("充值失败");
                }
            }
        }
    }
}

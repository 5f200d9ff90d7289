/*
 * Runs the carpool home screen: a scrolling page with a profile header and a passenger/driver
 * toggle, a MainFunctionFragment in content_frame, and a left drawer whose entries open profile,
 * orders, notifications, wallet, support chat, settings and safety screens. initData uses the
 * views that findView looks up, so findView has to run first. initData paints the header from the
 * UserSummary cached in ParameterStore, then starts LoadMainInfoTask, which reports to
 * taskListener. The passenger flag lives in ParameterStore and is shared with the fragment, whose
 * startTask is called after every flip. Leaving through the back key or destruction clears safe
 * mode and stops the position service.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.daldenor.ecar.R;
import com.daldenor.ecar.bypass.activity.MyUserInfoActivity;
import com.daldenor.ecar.bypass.activity.MyWalletActivity;
import com.daldenor.ecar.bypass.activity.NotificationCenterActivity;
import com.daldenor.ecar.bypass.activity.OrderCenterActivity;
import com.daldenor.ecar.bypass.activity.SafeActivity;
import com.daldenor.ecar.bypass.activity.SettingActivity;
import com.daldenor.ecar.carpooling.fragment.MainFunctionFragment;
import com.daldenor.ecar.common.base.BaseFragmentActivity;
import com.daldenor.ecar.common.view.ListenableScrollView;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.im.activity.ChatActivity;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.PositionServiceHelper;
import app.carpool.model.UserSummary;
import task.TaskListener;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    // 主界面顶部
    private ListenableScrollView scrollView;
    RelativeLayout rlt_menu;
    private ImageView img_menu;

    // 头部
    RelativeLayout rlt_head;
    private Button btn_head_change;
    private RoundDrawee img_head;
    private TextView tv_success;
    private TextView tv_balance;
    private TextView tv_time;
    private ImageView img_head_menu;

    // 主界面内容
    private RelativeLayout headerView;
    private MainFunctionFragment fragment_main_function;
    private Button btn_change;
    int headHeight;

    // 侧边栏布局
    private DrawerLayout drawer;
    private RelativeLayout left_drawer;
    private TextView tv_personal;
    private TextView tv_order;
    private TextView tv_notification;
    private TextView tv_wallet;
    private TextView tv_contant;
    private TextView tv_contant_dot;
    private TextView tv_setting;
    private TextView tv_safe;
    private TextView tv_drawer_name;
    private TextView tv_drawer_type;
    private RoundDrawee img_drawer_head;

    /**
     * Last known user summary, null until ParameterStore has one cached; the img_head click does
     * nothing while it is null.
     */
    UserSummary mainInfoResponse;

    /**
     * One listener instance, reused by every LoadMainInfoTask that startMainInfoTask creates,
     * including reloads from onActivityResult and startSysAll.
     */
    private TaskListener taskListener = new MainInfoCallback(this);

    private static final String APP_KEY_FOR_WECHAT = "YOUR_WECHAT_APP_ID";
    private static final String APP_KEY_FOR_WECHAT_TEST = "YOUR_WECHAT_APP_ID";

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void findView() {
        scrollView = (ListenableScrollView) findViewByID(R.id.scrollView);
        rlt_menu = (RelativeLayout) findViewByID(R.id.rlt_menu);
        headerView = (RelativeLayout) findViewByID(R.id.head);
        img_menu = (ImageView) findViewByID(R.id.img_menu);

        rlt_head=(RelativeLayout) headerView.findViewById(R.id.rlt_head);
        img_head=(RoundDrawee) headerView.findViewById(R.id.img_head);
        img_head_menu=(ImageView) headerView.findViewById(R.id.img_head_menu);
        tv_success=(TextView) headerView.findViewById(R.id.tv_success);
        tv_balance=(TextView) headerView.findViewById(R.id.tv_balance);
        tv_time=(TextView) headerView.findViewById(R.id.tv_time);
        // Looked up on the activity itself, not inside headerView like the header fields above it.
        btn_head_change=(Button) findViewById(R.id.btn_head_change);

        drawer = (DrawerLayout) findViewByID(R.id.drawer_layout);
        left_drawer = (RelativeLayout) findViewByID(R.id.left_drawer);
        tv_personal = (TextView) findViewByID(R.id.tv_personal);
        tv_order = (TextView) findViewByID(R.id.tv_order);
        tv_notification = (TextView) findViewByID(R.id.tv_notification);
        tv_setting = (TextView) findViewByID(R.id.tv_setting);
        tv_safe = (TextView) findViewByID(R.id.tv_safe);
        tv_wallet = (TextView) findViewByID(R.id.tv_wallet);
        tv_contant = (TextView) findViewByID(R.id.tv_contant);
        tv_contant_dot = (TextView) findViewByID(R.id.tv_contant_dot);
        tv_drawer_name = (TextView) findViewByID(R.id.name);
        tv_drawer_type = (TextView) findViewByID(R.id.type);
        img_drawer_head = (RoundDrawee) findViewByID(R.id.drawer_head);

        btn_change = (Button) findViewByID(R.id.btn_change);

        // This instance is kept in a field so that the role toggle and startSysAll can call its
        // startTask later.
        fragment_main_function = new MainFunctionFragment();
        //add Fragment
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, fragment_main_function)
                .commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        headHeight = 0;
        // Starts the page at the top so the full header shows first.
        scrollView.smoothScrollTo(0, 0);

        //设置头部尺寸
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(
                ParameterStore.getScreenWidth(this),ParameterStore.getScreenWidth(this)*7/8);
        // The header is screen-wide and 7/8 as tall, computed in ints: a 1080 px wide screen gives
        // 1080 by 945.
        rlt_head.setLayoutParams(layoutParams);
        // The head image is width*10/21 by width*21/40, truncated at each step: on a 1080 px
        // screen that is 514 by 567.
        layoutParams=new RelativeLayout.LayoutParams(
                ParameterStore.getScreenWidth(this)*10/21,ParameterStore.getScreenWidth(this)*21/40);
        // The expression is evaluated left to right in ints, so for 1080 px it gives 7560, 37800,
        // 4725, then 124 px.
        layoutParams.topMargin=ParameterStore.getScreenWidth(this)*7*5/8/38;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        img_head.setLayoutParams(layoutParams);

        setupFirstGuideIdentityTip();
        // The cached summary fills the header at once. Without a cache the header keeps its layout
        // defaults until the task started below delivers data.
        mainInfoResponse = ParameterStore.getMainInfo(getThis());
        if (mainInfoResponse != null) {
            refreshLoginData();
        }

        setupListeners();

        startMainInfoTask();

        // Sets all three labels from the stored role so that they agree from the start.
        if (ParameterStore.isPassenger(this)) {
            btn_change.setText("我是乘客");
            btn_head_change.setText("我是乘客");
            tv_drawer_type.setText("我是乘客");
        } else {
            btn_change.setText("我是司机");
            btn_head_change.setText("我是司机");
            tv_drawer_type.setText("我是司机");
        }

        // Asks the Umeng update agent to check for a newer app build each time this screen is
        // created.
        com.umeng.update.UmengUpdateAgent.update(this);
    }


    private void setupFirstGuideIdentityTip() {
        // Shown only while ParameterStore reports the identity tip as unread. The overlay is
        // inflated without a parent and added at full size over android.R.id.content, so it covers
        // the whole page, and its click listener is handed that content view.
        if (ParameterStore.isFirstReadIdentityTip(this)) {
            View tipView = getLayoutInflater().inflate(R.layout.layout_first_guide_identity, null);
            Button tipButton = (Button) tipView.findViewById(R.id.btn_ck_main);

            if (ParameterStore.isPassenger(this)) {
                tipButton.setText("我是乘客");
            } else {
                tipButton.setText("我是司机");
            }

            ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
            decorView.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            tipView.setOnClickListener(new DismissBannerClickListener(this, decorView));
        }
    }

    private void setupListeners() {
        // Scroll changes go to HeadAlphaScrollListener, which is given this activity.
        scrollView.setScrollViewListener(new HeadAlphaScrollListener(this));

        left_drawer.setOnClickListener(this);
        img_head.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        img_head_menu.setOnClickListener(this);
        btn_head_change.setOnClickListener(this);
        tv_personal.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_notification.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        tv_safe.setOnClickListener(this);
        tv_wallet.setOnClickListener(this);
        tv_contant.setOnClickListener(this);
        btn_change.setOnClickListener(this);
        img_head.setOnClickListener(this);
    }

    public MainFunctionFragment getMainFunctionFragment() {
        return fragment_main_function;
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view. The branch is chosen by view id, and ids that
        // are not listed do nothing.
        switch (v.getId()) {
            case R.id.tv_personal:
                startActivity(this, MyUserInfoActivity.class, null, 0);
                break;

            case R.id.img_head:
                // The photo screen gets the full image url from the summary and, as thumbUrl, the
                // url that the round head view currently shows.
                if(mainInfoResponse!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("url",mainInfoResponse.getImg_url());
                    bundle.putString("thumbUrl",img_head.getCurrentUrl());
                    startActivity(getThis(), PhotoActivity.class, bundle, 0);
                }
                break;
            // This case has no break, so it continues into the img_head_menu case.
            case R.id.img_menu:
                drawer.openDrawer(left_drawer);
            case R.id.img_head_menu:
                drawer.openDrawer(left_drawer);
                break;

            case R.id.tv_order:
                startActivity(this, OrderCenterActivity.class, null, 0);
                break;

            case R.id.tv_notification:
                startActivity(this, NotificationCenterActivity.class, null, 0);
                break;

            case R.id.tv_wallet:
                startActivity(this, MyWalletActivity.class, null, 0);
                break;

            case R.id.tv_contant:
                // Opens the support chat with username kefu, the same conversation that onResume
                // checks for unread messages.
                Bundle bundle = new Bundle();
                bundle.putString("username", "kefu");
                startActivity(this, ChatActivity.class, bundle, 0);
                break;

            case R.id.tv_setting:
                startActivity(this, SettingActivity.class, null, 0);
                break;

            case R.id.tv_safe:
                startActivity(this, SafeActivity.class, null, 0);
                break;

            case R.id.btn_head_change:
                // Flips the stored role, sets all three labels to the new role, then lets the
                // fragment reload for it. The btn_change case repeats the same steps, so both
                // cases must be changed together.
                if (ParameterStore.isPassenger(this)) {
                    btn_change.setText("我是司机");
                    btn_head_change.setText("我是司机");
                    tv_drawer_type.setText("我是司机");
                    ParameterStore.setPassenger(getThis(), false);
                } else {
                    btn_change.setText("我是乘客");
                    btn_head_change.setText("我是乘客");
                    tv_drawer_type.setText("我是乘客");
                    ParameterStore.setPassenger(getThis(), true);
                }

                fragment_main_function.startTask();
                break;

            case R.id.btn_change:
                if (ParameterStore.isPassenger(this)) {
                    btn_change.setText("我是司机");
                    btn_head_change.setText("我是司机");
                    tv_drawer_type.setText("我是司机");
                    ParameterStore.setPassenger(getThis(), false);
                } else {
                    btn_change.setText("我是乘客");
                    btn_head_change.setText("我是乘客");
                    tv_drawer_type.setText("我是乘客");
                    ParameterStore.setPassenger(getThis(), true);
                }

                fragment_main_function.startTask();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press closes an open drawer first; the default handling runs only when the drawer
        // is closed.
        if (drawer.isDrawerOpen(left_drawer)) {
            drawer.closeDrawer(left_drawer);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The dot is recomputed on every resume, so coming back from the chat hides it once kefu
        // has no unread messages. A conversation that does not exist also hides it.
        EMConversation conversation = EMChatManager.getInstance().getConversation("kefu");
        if (conversation != null && conversation.getUnreadMsgCount() > 0) {
            tv_contant_dot.setVisibility(View.VISIBLE);
        } else {
            tv_contant_dot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears safe mode and stops the position service; onKeyDown does the same before finish.
        ParameterStore.setOnSafeModel(getThis(), false);
        PositionServiceHelper.stopPositionService(getThis());
    }

    /**
     * Copies mainInfoResponse into the header and the drawer, so it must be non-null. A praise
     * rate of 0, or one that formatFloat turns into null, shows 0%. Any other rate is multiplied
     * by 100 before formatting, so 0.95 is formatted from 95 and shown with a percent sign.
     */
    final void refreshLoginData() {
        img_head.setUrlHalf(mainInfoResponse.getImg_url());
        img_drawer_head.setUrlThumb(mainInfoResponse.getImg_url());
        tv_balance.setText(mainInfoResponse.getBalance() + "");
        if (mainInfoResponse.getPraise_rate() == 0) {
            tv_success.setText("0%");
        } else {
            if (DeviceUtil.formatFloat(mainInfoResponse.getPraise_rate()) == null) {
                tv_success.setText("0%");
            } else {
                tv_success.setText(DeviceUtil.formatFloat(mainInfoResponse.getPraise_rate() * 100) + "%");
            }
        }
        tv_time.setText(mainInfoResponse.getCarpool_count() + "次");
        tv_drawer_name.setText(mainInfoResponse.getUser_name());
    }

    private void startMainInfoTask() {
        // Each call builds a new task, and all of them report to the single taskListener field.
        LoadMainInfoTask task = new LoadMainInfoTask(this);
        task.setTaskListener(taskListener);
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The summary reloads only when a child screen started with REQUEST_CODE returns
        // RESULT_REFRESH.
        if (requestCode == REQUEST_CODE&&resultCode==RESULT_REFRESH) {
            startMainInfoTask();
        }

    }

    /**
     * Public entry that reloads both the user summary and the fragment's data.
     */
    public void startSysAll() {
        startMainInfoTask();
        fragment_main_function.startTask();
    }

    /**
     * Chooses the WeChat key from ApiConfig.useMainServer: the main key when it is true, the test
     * key otherwise.
     */
    private String getAppKeyForWechat() {
        if (ApiConfig.useMainServer) {
            return APP_KEY_FOR_WECHAT;
        } else {
            return APP_KEY_FOR_WECHAT_TEST;
        }
    }

    /**
     * Public so that other screens can use the same request/result pair that onActivityResult
     * checks.
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_REFRESH = 101;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer open, back goes on to onBackPressed, which closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && !drawer.isDrawerOpen(left_drawer)) {
            // A back key-down with the drawer closed finishes the activity here and returns true,
            // consuming the key on this path.
            ParameterStore.setOnSafeModel(getThis(), false);
            PositionServiceHelper.stopPositionService(getThis());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

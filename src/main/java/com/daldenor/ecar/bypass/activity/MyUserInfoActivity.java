/*
 * Shows the user's profile. UserInfoTask fetches the details and reports to a UserInfoCallback
 * built with this activity, which brings the data to these views and to userInfo. From here the
 * user can open the edit screen, a photo view of the avatar or the driver info editor. The edit
 * button starts hidden and depends on the callback to show it after loading.
 */
package com.daldenor.ecar.bypass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.activity.DriverInfoEditActivity;
import com.daldenor.ecar.carpooling.activity.PhotoActivity;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.view.cardview.CardView;
import com.daldenor.ecar.common.widget.LoadingDialog;

import app.carpool.model.UserDetail;
import task.TaskListener;

/**
 * 类描述：个人信息
 */
public class MyUserInfoActivity extends BaseActivity implements View.OnClickListener {

    TextView nicknameView;
    RoundDrawee avatarDrawee;
    TitleBar titleBar;
    ImageView avatarView;
    CardView driverCard;

    /**
     * findView maps the numbered views this way: info_1st is balance, 2nd is praise, 3rd is
     * carpool count, 4th is hobby and 5th is upload status.
     */
    TextView balanceView, praiseView, carpoolCountView, hobbyView, uploadStatusView;

    /**
     * Null until the callback stores the loaded details. Both the avatar tap and the edit screen
     * read it.
     */
    UserDetail userInfo;
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
        avatarDrawee = (RoundDrawee) findViewByID(R.id.avatar_drawee);
        avatarView = (ImageView) findViewByID(R.id.avatar_image);

        carpoolCountView = (TextView) findViewByID(R.id.info_3th_text);
        nicknameView = (TextView) findViewByID(R.id.nickname_text);
        praiseView = (TextView) findViewByID(R.id.info_2nd_text);
        balanceView = (TextView) findViewByID(R.id.info_1st_text);
        hobbyView = (TextView) findViewByID(R.id.info_4th_text);

        driverCard = (CardView) findViewByID(R.id.driver_card);
        uploadStatusView = (TextView) findViewByID(R.id.info_5th_text);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.backButton.setOnClickListener(this);
        titleBar.initEditStyle();
        // The edit button is hidden until the profile has loaded (UserInfoCallback shows it).
        titleBar.editLayout.setVisibility(View.GONE);
        avatarDrawee.setOnClickListener(this);
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, so the title bar's views must carry the back_button
        // and edit_layout ids for those cases to match.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.edit_layout:
                Bundle editBundle = new Bundle();
                // MyUserInfoEditActivity reads the same "response" key to prefill its fields.
                editBundle.putSerializable("response", userInfo);
                openActivity(getThis(), MyUserInfoEditActivity.class, editBundle, 0);
                break;
            case R.id.avatar_drawee:
                // Before the details arrive, a tap on the avatar does nothing.
                if (userInfo != null) {
                    String url = userInfo.getImg_url();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // Passes both the full image URL from the profile and the URL the drawee
                    // currently displays.
                    bundle.putString("thumbUrl", avatarDrawee.getCurrentUrl());
                    openActivity(getThis(), PhotoActivity.class, bundle, 0);
                }
                break;
            case R.id.driver_card:
                openActivity(getThis(), DriverInfoEditActivity.class, null, 0);
                break;
        }
    }


    /**
     * Each call starts a new task. Its result always goes to the shared taskListener.
     */
    private void loadUserInfo() {
        UserInfoTask task = new UserInfoTask(this);
        task.setListener(taskListener);
        task.execute();
    }

    // 查询个人信息
    private TaskListener taskListener = new UserInfoCallback(this);

}

/*
 * Edits the user's name, gender, hobby and avatar, prefilled from the UserDetail passed under
 * "response". Tapping the title bar's edit area submits the values with UserInfoUpdateTask. The
 * dialog listeners are all built with this activity, which is how they reach these fields. For the
 * avatar, an upload token is fetched on start; results 50 and 51 lead to async compression handled
 * by ImageUploadListener. uploadAvatar opens the cropper under request 52, and that result is
 * uploaded to Qiniu storage with UploadCompleteHandler.
 */
package com.daldenor.ecar.bypass.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.bypass.widget.AvatarPickerDialog;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.InputDialog;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.ImageFileUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import app.dialog.ListPickerDialog;
import app.carpool.model.ApiRequest;
import app.carpool.model.UserDetail;
import task.TaskListener;

/**
 * 类描述：个人信息修改
 */
public class MyUserInfoEditActivity extends BaseActivity implements View.OnClickListener {
    TextView nameView;
    TextView genderView;
    RoundDrawee avatarView;
    TextView hobbyView;
    private RelativeLayout avatarLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout hobbyLayout;
    String userName;
    /**
     * Stored as in UserDetail: 0 displays as 女, and any other value displays as 男.
     */
    int gender;
    String hobby;
    private TitleBar titleBar;

    private UserDetail userInfo;

    String avatarUrl;
    String uploadToken;
    ApiRequest tokenResult;
    ApiRequest updateResult;
    /**
     * The image currently being processed. It is set from request 51's Uri, read by request 50 (so
     * it must be set before that activity starts) and uploaded when the crop returns an empty
     * path.
     */
    String pendingPath;

    LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_info_edit;
    }

    @Override
    protected void findView() {
        genderLayout = (RelativeLayout) findViewByID(R.id.gender_layout);
        avatarLayout = (RelativeLayout) findViewByID(R.id.avatar_layout);
        hobbyLayout = (RelativeLayout) findViewByID(R.id.info_sign_layout);
        nameLayout = (RelativeLayout) findViewByID(R.id.nickname_layout);
        avatarView = (RoundDrawee) findViewByID(R.id.avatar_drawee);
        genderView = (TextView) findViewByID(R.id.gender_text);
        hobbyView = (TextView) findViewByID(R.id.info_sign_text);
        nameView = (TextView) findViewByID(R.id.nickname_text);
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.backButton.setOnClickListener(this);
        titleBar.editLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        hobbyLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        // The token is requested first. The avatar row ignores taps until uploadToken is set,
        // since an upload needs it.
        loadUploadToken();
        userInfo = (UserDetail) getIntent().getSerializableExtra("response");
        if (userInfo != null) {
            userName = userInfo.getUser_name();
            gender = userInfo.getGender();
            avatarView.setUrlThumb(userInfo.getImg_url());
            nameView.setText(userName);
            // Only 0 maps to 女; every other value, not just 1, shows 男.
            genderView.setText(gender == 0 ? "女" : "男");
            hobby = userInfo.getHobby();
            hobbyView.setText(hobby);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.edit_layout:
                updateUserInfo();
                break;
            case R.id.nickname_layout:
                // The current name is passed as the dialog's default; the entry is delivered to
                // NameInputListener.
                new InputDialog(getThis(), "请输入您的名字", userName, "取消", "确定", null, new NameInputListener(this));
                break;
            case R.id.gender_layout:
                // In this picker, index 0 is 男 and index 1 is 女, the reverse of the stored gender
                // codes. GenderPickListener has to translate between the two.
                new ListPickerDialog(getThis(), new String[]{"男", "女"}, new GenderPickListener(this), "请选择性别");
                break;
            case R.id.info_sign_layout:
                new InputDialog(getThis(), "请输入您的兴趣爱好", hobby, "取消", "确定", null, new HobbyListener(this));
                break;
            case R.id.avatar_layout:
                if (uploadToken != null) {
                    new AvatarPickerDialog(getThis(), getThis(), new PhotoPathListener(this));
                }
                break;
        }
    }

    void uploadAvatar(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // Request code 52 sends the cropper's result to the third branch of onActivityResult.
        openActivity(HeadEditActivity.class, bundle, 52);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 50 and 51 both compress pendingPath. For 51, it is first replaced by the file
        // path resolved from the returned Uri, and a null Uri or data means nothing is done.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            compressImage(pendingPath);
        } else if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri originalUri = data.getData();
                if (originalUri != null) {
                    pendingPath = ImageFileUtil.getPathFromUri(getThis(), originalUri);
                    compressImage(pendingPath);
                }
            }
        } else if (requestCode == 52 && resultCode == Activity.RESULT_OK) {
            String resultPath = data.getStringExtra("path");
            // HeadEditActivity returns "" when saving the crop failed, so the uncropped
            // pendingPath is uploaded instead.
            if (!resultPath.equals("")) {
                uploadImage(resultPath);
            } else {
                uploadImage(pendingPath);
            }
        }
    }

    private void compressImage(String path) {
        // The compressed result goes to ImageUploadListener, not back to this method.
        ImageFileUtil.compressAsync(path, 800, new ImageUploadListener(this));
    }

    private void uploadImage(final String localFilePath) {
        progressDialog = new LoadingDialog(getThis(), "正在上传..");
        try {
            UploadManager uploadManager = new UploadManager(QiniuUtil.createConfig());
            UploadOptions uo = new UploadOptions(null, null, false, null, null);
            // Builds the object key from "E", the stored phone, "C", the current millis and
            // ".jpeg". For example, phone 12345 at 1700000000000 ms gives
            // E12345C1700000000000.jpeg, so each upload gets a new key.
            final String call = "E" + ParameterStore.getPhone(getThis())+
                    "C" + System.currentTimeMillis() + ".jpeg";
            // The upload is asynchronous. UploadCompleteHandler receives this activity and the
            // local path when it finishes.
            uploadManager.put(localFilePath, call, uploadToken, new UploadCompleteHandler(this,localFilePath), uo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadUploadToken() {
        UploadTokenTask task = new UploadTokenTask(this);
        task.setListener(taskListener);
        task.execute();
    }

    // 提交个人信息修改
    private void updateUserInfo() {
        // Shares taskListener with loadUploadToken, so UserInfoEditListener must tell the token
        // result and the update result apart.
        UserInfoUpdateTask task = new UserInfoUpdateTask(this);
        task.setListener(taskListener);
        task.execute();
    }


    private TaskListener taskListener = new UserInfoEditListener(this);

}

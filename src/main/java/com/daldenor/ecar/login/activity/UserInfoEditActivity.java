/*
 * Profile setup screen: the user uploads an avatar, enters a surname and an optional nickname,
 * picks a title and one of two role layouts, then saves. initData starts network location and
 * fetches an upload token, and avatar taps do nothing until uploadToken is set. A photo passes
 * from the picker through onActivityResult, compression, HeadEditActivity and a Qiniu upload.
 * Saving is refused until avatarUrl is set. The tasks report to one UserInfoEditCallback, and the
 * helper classes read and write this screen's state through its package-private fields.
 */
package com.daldenor.ecar.login.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.daldenor.ecar.R;
import com.daldenor.ecar.bypass.activity.HeadEditActivity;
import com.daldenor.ecar.bypass.activity.WebViewActivity;
import com.daldenor.ecar.bypass.widget.AvatarPickerDialog;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.ImageFileUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import app.geo.GeoPoint;
import app.carpool.model.ApiRequest;
import task.TaskListener;

public class UserInfoEditActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener{
    private TitleBar titleBar;
    private EditText nameInput;
    private EditText nicknameInput;
    private Button saveButton;
    private TextView maleLabel;
    private TextView femaleLabel;
    private RelativeLayout femaleLayout;
    private RelativeLayout maleLayout;
    private TextView agreementLink;
    RoundDrawee avatarView;
    private LocationManagerProxy locationManager;

    String fullName;
    String nickname;
    ApiRequest saveResult;
    /**
     * Set to 1 in initData and to 0 after the female label is tapped; it picks the title appended
     * to the surname.
     */
    int gender;
    ApiRequest tokenResult;
    /**
     * Null until the token request succeeds. Avatar taps are ignored while it is null, and
     * uploadPhoto sends it with each upload.
     */
    String uploadToken;
    LoadingDialog loadingDialog;
    String avatarUrl;
    AvatarPickerDialog avatarPicker;
    /**
     * Path of the photo being handled. Result 50 compresses it as it stands, 51 replaces it with
     * the path of the returned Uri, and 52 falls back to it when the editor returns an empty path.
     */
    String photoPath;

    private TaskListener taskListener = new UserInfoEditCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void findView() {
        titleBar =(TitleBar)findViewByID(R.id.title_bar);
        nicknameInput = findViewByID(R.id.nickname_input);
        nameInput = findViewByID(R.id.name_input);
        saveButton = findViewByID(R.id.complete_button);
        femaleLabel = findViewByID(R.id.female_label);
        maleLabel = findViewByID(R.id.male_label);
        avatarView = findViewByID(R.id.avatar_view);
        femaleLayout = findViewByID(R.id.female_layout);
        maleLayout = findViewByID(R.id.male_layout);
        agreementLink = findViewByID(R.id.agreement_link);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.leftBtn.setOnClickListener(this);
        avatarView.setRes(R.drawable.img_b01_f);
        // The default of 1 means a save appends "先生" unless the female label was tapped.
        gender=1;
        saveButton.setOnClickListener(this);
        femaleLabel.setOnClickListener(this);
        maleLabel.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        startLocation();
        loadUploadToken();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.left_btn:
                finish();
                break;

            case R.id.complete_button:
                // length counts characters as typed, so a surname made only of spaces passes this
                // check.
                if (nameInput.length() == 0) {
                    showToast("您好，请先填写姓氏~");
                } else if(avatarUrl==null){
                    showToast("请先上传头像");
                }
                else {
                    // For a surname of 张, gender 0 gives "张女士" and any other value gives "张先生".
                    if (gender == 0) {
                        fullName = nameInput.getText().toString() + "女士";
                    }
                    else {
                        fullName = nameInput.getText().toString() + "先生";
                    }
                    if (nicknameInput.length() == 0) {
                        nickname = "ecar";
                    }
                    else {
                        nickname = nicknameInput.getText().toString();
                    }
                    saveUserInfo();
                }
                break;

            case R.id.avatar_view:
                // Without a token the tap is ignored silently, since uploadPhoto needs the token.
                if(uploadToken!=null){
                    avatarPicker = new AvatarPickerDialog(getThis(), getThis(), new PhotoPathListener(this));
                }
                break;

            case R.id.male_layout:
                // The two role layouts act as one exclusive choice: the tapped one gets the blue
                // border and the other a white background. The choice is saved at once, true for
                // the male layout and false for the female one.
                femaleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                maleLayout.setBackgroundResource(R.drawable.shape_user_edit_blue_border);
                ParameterStore.setPassenger(getThis(), true);
                break;

            case R.id.female_layout:
                maleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                femaleLayout.setBackgroundResource(R.drawable.shape_user_edit_blue_border);
                ParameterStore.setPassenger(getThis(), false);
                break;

            case R.id.male_label:
                selectGenderTab(1);
                break;

            case R.id.female_label:
                selectGenderTab(0);
                break;

            case R.id.agreement_link:
                Bundle args = new Bundle();
                args.putString("url", "http://203.0.113.10:8080/static/html/hcxy.html");
                args.putString("title", "合乘协议");
                openActivity(this, WebViewActivity.class, args, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Index 0 selects gender 0; every other index selects 1. The chosen label takes the theme
     * color and the other takes the note color.
     */
    private void selectGenderTab(int index) {
        if (index == 0) {
            gender = 0;
            femaleLabel.setTextColor(getResources().getColor(R.color.theme));
            maleLabel.setTextColor(getResources().getColor(R.color.noteText));
        }
        else {
            gender = 1;
            maleLabel.setTextColor(getResources().getColor(R.color.theme));
            femaleLabel.setTextColor(getResources().getColor(R.color.noteText));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 50 carries no intent data and relies on
        // photoPath already being set. Request 51 resolves the returned Uri to a file path.
        // Request 52 is the HeadEditActivity result started by openPhotoEditor.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            compressPhoto(photoPath);
        }
        else if (requestCode == 51 && resultCode == RESULT_OK) {
            if (null != data) {
                Uri originalUri = data.getData();
                if (originalUri != null) {
                    photoPath=ImageFileUtil.getPathFromUri(getThis(), originalUri);
                    compressPhoto(photoPath);
                }
            }
        }
        else if (requestCode == 52 && resultCode == RESULT_OK) {
            // The editor returns its output under "path"; an empty string means the unedited
            // photoPath is uploaded instead.
            String path = data.getStringExtra("path");
            if (!path.equals("")) {
                uploadPhoto(path);
            }
            else {
                uploadPhoto(photoPath);
            }
        }
    }

    private void compressPhoto(String path) {
        // Compression is asynchronous: 800 is passed as the size argument and the outcome arrives
        // later through PhotoSelectCallback, so nothing after this call can use the compressed
        // file.
        ImageFileUtil.compressAsync(path, 800, new PhotoSelectCallback(this));
    }

    /**
     * 编辑图片
     */
    final void openPhotoEditor(String path) {
        Bundle args = new Bundle();
        args.putString("path", path);
        // Request code 52 routes the editor's result into the matching branch of onActivityResult.
        openActivity(HeadEditActivity.class, args, 52);
    }

    /**
     * 开始上传图片
     */
    public void uploadPhoto(String path) {
        // 上传到七牛
        loadingDialog = new LoadingDialog(getThis(), "正在上传..");
        UploadManager uploadManager = new UploadManager(QiniuUtil.createConfig());
        // The key is E, the stored phone, C, the current millisecond, then .jpeg: phone 555 at
        // time 42 gives E555C42.jpeg. Uploads from one phone get distinct keys unless two start in
        // the same millisecond.
        String key = "E" + ParameterStore.getPhone(getThis()) + "C" + System.currentTimeMillis() + ".jpeg";
        UploadOptions options = new UploadOptions(null, null, false,
                null, null);
        uploadManager.put(path, key, uploadToken,
                new UploadCompletionHandler(this, path), options);
    }

    final void loadUploadToken() {
        UploadTokenTask task = new UploadTokenTask(this);
        task.setTaskListener(taskListener);
        task.execute();
    }

    private void saveUserInfo() {
        // The task receives this activity; fullName and nickname are prepared in onClick just
        // before this call.
        SaveUserInfoTask task = new SaveUserInfoTask(this);
        task.setTaskListener(taskListener);
        task.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // startLocation is called only from initData, so location updates stop for good once the
        // screen pauses.
        stopLocation();
    }

    private void startLocation(){
        locationManager = LocationManagerProxy.getInstance(this);
        // 每隔2000ms发起一次网络定位请求，onPause时移除
        locationManager.requestLocationData("lbs", 2000, 15, this);
        locationManager.setGpsEnable(false);// 不使用gps，仅网络定位
    }

    private void stopLocation(){
        // The null check here and the reset below let a second call do nothing.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();
            // Only a result with error code 0 is stored as the last location and city; results
            // with other codes are dropped.
            if (aMapLocation.getAMapException().getErrorCode() == 0) {
                ParameterStore.setLastLocation(this, new GeoPoint(geoLat, geoLng));
                ParameterStore.setCity(this, aMapLocation.getCity());
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}

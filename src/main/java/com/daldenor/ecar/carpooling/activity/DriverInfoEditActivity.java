/*
 * Collects a driver's vehicle details (plate prefix parts, plate number, brand, car type) and
 * three photos (driver card, running card, car), then submits them. Background work runs as tasks
 * that all report to one shared TaskListener, starting with the upload-token load in initData.
 * Tapping a photo area records in uploadTarget which photo is being set, and opens a picker only
 * once uploadToken is set. The picked image comes back through onActivityResult and is compressed
 * with a size limit chosen by uploadTarget. uploadImage puts a file to Qiniu storage under that
 * token. Submit checks the plate length, the car type and the three photo URL fields before
 * starting the submit task.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.ListPickerDialog;
import app.carpool.model.ApiRequest;
import app.carpool.model.CarModelList;
import task.TaskListener;
import com.daldenor.ecar.R;
import com.daldenor.ecar.bypass.widget.AvatarPickerDialog;
import com.daldenor.ecar.bypass.widget.CardType;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.ImageFileUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.QiniuUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qiniu.android.storage.UploadManager;

import java.util.List;

public class DriverInfoEditActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private EditText plateNumberEdit;
    private RelativeLayout carLayout, driverCardLayout, runningCardLayout;
    private Button submitButton;
    TextView carModelView, brandView, plateProvinceView, plateLetterView;
    SimpleDraweeView carImage, driverCardImage, runningCardImage;
    CarModelList carModelResponse;
    ApiRequest addCarResponse, uploadTokenResponse;
    /**
     * Source list for the car-type picker; null until assigned.
     */
    List<String> carModels;
    /**
     * plateProvince and plateLetter get defaults in initData. The three ...Url fields must all be
     * non-null for submit to pass validation, and plateNumber is written only after validation
     * succeeds.
     */
    String driverCardPath, carPhotoPath, brandName, runningCardPath, carType, plateProvince, plateLetter, plateNumber, carImageUrl, drivingCardUrl, runningCardUrl;

    /**
     * Upload token passed with every Qiniu put; while it is null, the three photo areas open no
     * picker.
     */
    String uploadToken;
    LoadingDialog loadingDialog;
    /**
     * Which photo an upload is for: -1 none yet, 0 driver card, 1 running card, 2 car photo. It is
     * read by compressAndUpload.
     */
    int uploadTarget;
    /**
     * A single listener instance receives the results of the token, car-list and submit tasks
     * alike.
     */
    private TaskListener resultCallback = new DriverInfoListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_info_edit;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);

        brandView = (TextView) findViewByID(R.id.car_brand);
        // Field names differ from the layout ids they are bound to: plateProvinceView uses
        // car_series, carModelView uses car_city, and plateLetterView uses car_type.
        plateProvinceView = (TextView) findViewByID(R.id.car_series);
        carModelView = (TextView) findViewByID(R.id.car_city);
        plateLetterView = (TextView) findViewByID(R.id.car_type);
        plateNumberEdit = (EditText) findViewByID(R.id.car_plate_number);

        carLayout = (RelativeLayout) findViewByID(R.id.car_photo_layout);
        driverCardLayout = (RelativeLayout) findViewByID(R.id.driver_card_photo_layout);
        runningCardLayout = (RelativeLayout) findViewByID(R.id.running_card_photo_layout);

        submitButton = (Button) findViewByID(R.id.submit);

        carImage = (SimpleDraweeView) findViewByID(R.id.car_photo);
        driverCardImage = (SimpleDraweeView) findViewByID(R.id.driver_card_photo);
        runningCardImage = (SimpleDraweeView) findViewByID(R.id.running_card_photo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.back.setOnClickListener(this);
        brandView.setOnClickListener(this);
        plateProvinceView.setOnClickListener(this);
        carModelView.setOnClickListener(this);
        plateLetterView.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        driverCardLayout.setOnClickListener(this);
        runningCardLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        driverCardImage.setImageURI(Uri.parse("res:///" + R.drawable.license));
        carImage.setImageURI(Uri.parse("res:///" + R.drawable.license));
        runningCardImage.setImageURI(Uri.parse("res:///" + R.drawable.license));

        uploadTarget = -1;

        //默认车牌号
        plateProvince = "粤";
        plateLetter = "A";

        // The upload token loads at start; the model picker depends on a list filled in later by the
        // task callbacks.
        loadUploadToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.car_series:
                new ListPickerDialog(getThis(), 2, new PlateProvinceListener(this));
                break;
            case R.id.car_type:
                new ListPickerDialog(getThis(), 1, new PlateLetterListener(this));
                break;
            case R.id.car_brand:
                new ListPickerDialog(getThis(), 3, new BrandListener(this), "品牌按拼音音节顺序排列");
                break;
            case R.id.car_city:
                // The model picker only opens once carModels has been loaded; taps before that do
                // nothing.
                if (carModels != null) {
                    new ListPickerDialog(getThis(), carModels, new CarTypeListener(this));
                }
                break;
            case R.id.driver_card_photo_layout:
                // uploadTarget is assigned before the token check, so a tap made while the token
                // is still null still changes it.
                uploadTarget = 0;
                if (uploadToken != null) {
                    new AvatarPickerDialog(getThis(), getThis(), new DriverCardPathListener(this), CardType.DRIVER_CARD);
                }
                break;
            case R.id.running_card_photo_layout:
                uploadTarget = 1;
                if (uploadToken != null) {
                    new AvatarPickerDialog(getThis(), getThis(), new RunningCardPathListener(this), CardType.RUNNING_CARD);
                }
                break;
            case R.id.car_photo_layout:
                uploadTarget = 2;
                if (uploadToken != null) {
                    new AvatarPickerDialog(getThis(), getThis(), new CarPhotoPathListener(this), CardType.CAR);
                }
                break;
            case R.id.submit:
                // Checks run in this order and stop at the first failure with a single toast:
                // plate text of at least 5 characters, a chosen car type, then the driving card,
                // running card and car photo URLs.
                if (plateNumberEdit.getText().length() < 5) {
                    showToast("请输入正确的车牌号码");
                    break;
                }
                if (carType == null) {
                    showToast("请选择车型");
                    break;
                }
                if (drivingCardUrl == null) {
                    showToast("请上传驾驶证");
                    break;
                }
                if (runningCardUrl == null) {
                    showToast("请上传行驶证");
                    break;
                }
                if (carImageUrl == null) {
                    showToast("请上传车照");
                    break;
                }
                // Read only after every check passes, so plateNumber holds the validated text when
                // the submit task starts.
                plateNumber = plateNumberEdit.getText().toString();
                submitDriverInfo();
                break;
        }
    }

    /**
     * Path used when request code 50 returns RESULT_OK; it must hold the image's file path by
     * then, because onActivityResult compresses whatever it contains.
     */
    String localImagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same upload: 50 uses localImagePath, while 51 resolves
        // the returned content Uri to a file path. Other codes, non-OK results, and a 51 result
        // without data or Uri are ignored. The loading dialog is created before compression
        // starts.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            loadingDialog = new LoadingDialog(getThis(), "正在上传..");
            compressAndUpload(localImagePath);
        } else if (requestCode == 51 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                loadingDialog = new LoadingDialog(getThis(), "正在上传..");
                compressAndUpload(ImageFileUtil.getPathFromUri(getThis(), uri));
            }
        }
    }

    private void compressAndUpload(String path) {
        // 车照压缩尺寸更大
        int maxSize = uploadTarget == 2 ? 1600 : 800;
        ImageFileUtil.compressAsync(path, maxSize, new ImageUploadListener(this));
    }

    final void uploadImage(String path) {
        // A new UploadManager is built for each upload from QiniuUtil's configuration.
        UploadManager uploadManger = new UploadManager(QiniuUtil.createConfig());
        // The object key joins E, the stored phone, C and the current epoch milliseconds; for
        // example, phone P at time 1000 gives EPC1000.jpeg. The handler receives the local path
        // along with the activity.
        uploadManger.put(path, "E" + ParameterStore.getPhone(getThis()) + "C" + System.currentTimeMillis() + ".jpeg", uploadToken, new QiniuUploadHandler(this, path), null);
    }

    final void showImage(SimpleDraweeView imageView, String imagePath) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + imagePath)).setResizeOptions(new ResizeOptions(imageView.getWidth(), imageView.getHeight())).build();
        // Passing the existing controller lets Fresco reuse it for the new request.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(imageView.getController());
        builder = builder.setImageRequest(request);
        imageView.setController(builder.build());
    }

    final void loadUploadToken() {
        // Each loader builds a fresh task object and attaches the shared resultCallback before
        // calling execute.
        LoadUploadTokenTask task = new LoadUploadTokenTask(this);
        task.setListener(resultCallback);
        task.execute();
    }

    final void loadSeries() {
        // Same pattern as loadUploadToken, using LoadDriverCarTask.
        LoadDriverCarTask task = new LoadDriverCarTask(this);
        task.setListener(resultCallback);
        task.execute();
    }

    private void submitDriverInfo() {
        // Starts the submit task once onClick's checks have passed and plateNumber has been set.
        DriverInfoSubmitTask task = new DriverInfoSubmitTask(this);
        task.setListener(resultCallback);
        task.execute();
    }
}

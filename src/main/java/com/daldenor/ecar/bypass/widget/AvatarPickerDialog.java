/*
 * Builds a three-button chooser on BaseDialog, and findView wires all three buttons to this
 * dialog's onClick. Each tap dismisses the dialog first; camera and album then start an activity
 * for result from the given activity, so the results arrive in that activity's onActivityResult.
 * The hint is shown only when the constructor that takes a CardType is used.
 */
package com.daldenor.ecar.bypass.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;

import java.io.File;

/**
 * Asks where a photo comes from: the camera (request 50; the path it will write to is handed to
 * the listener first, since the camera returns no data) or the album (request 51; the result's
 * data holds the picked image). Shows itself when created. A CardType adds a hint naming the card
 * or car photo wanted.
 */
public class AvatarPickerDialog extends BaseDialog implements View.OnClickListener {

    private TextView hintView;
    private Button cameraButton;
    private Button albumButton;
    private Button cancelButton;
    private Activity activity;
    private OnPhotoPathListener pathListener;

    public AvatarPickerDialog(Context context, Activity activity, OnPhotoPathListener pathListener) {
        super(context);
        this.activity = activity;
        this.pathListener = pathListener;
        // hintView is used right after super, so the layout's views must already be found by the
        // time BaseDialog's constructor returns.
        hintView.setVisibility(View.GONE);
    }

    public AvatarPickerDialog(Context context, Activity activity, OnPhotoPathListener pathListener,
                              CardType type) {
        this(context, activity, pathListener);
        // type must not be null, because a switch on a null enum throws NullPointerException; a
        // constant not listed here keeps the layout's text but is still shown.
        switch (type) {
            case DRIVER_CARD:
                hintView.setText("请上传驾驶证照片");
                break;
            case RUNNING_CARD:
                hintView.setText("请上传行驶证照片");
                break;
            case CAR:
                hintView.setText("请上传车辆照片");
                break;
        }
        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.avatar_picker_dialog;
    }

    @Override
    protected void findView() {
        hintView = findViewByID(R.id.avatar_picker_hint);
        cameraButton = findViewByID(R.id.avatar_picker_camera);
        albumButton = findViewByID(R.id.avatar_picker_album);
        cancelButton = findViewByID(R.id.avatar_picker_cancel);
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first for every button, so cancel needs no branch of its own.
        dismiss();
        if (v == cameraButton) {
            File dir = activity.getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is unavailable, so the app's
            // internal cache dir is used instead.
            if (dir == null) {
                dir = activity.getCacheDir();
            }
            // The file is named by the current time in milliseconds, so each shot gets a new file
            // rather than overwriting the last one.
            File photo = new File(dir, System.currentTimeMillis() + ".jpg");
            pathListener.onPhotoPath(photo.getAbsolutePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            activity.startActivityForResult(intent, 50);
        } else if (v == albumButton) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 51);
        }
    }
}

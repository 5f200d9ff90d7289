/*
 * Lets the user crop the image file named in the "path" extra and returns the saved crop's path to
 * the caller. The file is decoded at a reduced sample size and shown in CropImageView. Tapping the
 * title bar's edit area takes the crop rectangle, saves it through ImageFileUtil and finishes with
 * RESULT_OK. The path comes back in the same "path" key.
 */
package com.daldenor.ecar.bypass.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.CropImageView;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.util.ImageFileUtil;

import java.io.IOException;

/**
 * 类描述：头像裁剪
 */
public class HeadEditActivity extends BaseActivity implements View.OnClickListener {
    private CropImageView cropImageView;
    private TitleBar titleBar;
    private String filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
        cropImageView = (CropImageView) findViewByID(R.id.crop_image);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        filePath = getIntent().getStringExtra("path");
        // finish() does not leave this method, so it returns after it.
        if (filePath == null) {
            showToast("文件路径获取失败");
            finish();
            return;
        }
        titleBar.backButton.setOnClickListener(this);
        titleBar.editLayout.setOnClickListener(this);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first decode pass only fills o's outWidth and outHeight. calcSampleSizeBySide uses
        // them with the 2000-pixel limit to pick inSampleSize, so a large photo is never decoded
        // at full size.
        o.inJustDecodeBounds = true;
        Bitmap bitmap;
        try {
            BitmapFactory.decodeFile(filePath, o);
            o.inSampleSize = ImageFileUtil.calcSampleSizeBySide(o, 2000);  // 2000 pix
            // Without resetting this flag, the second decode would again read only the bounds and
            // return no bitmap.
            o.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, o);
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("非法文件");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == titleBar.backButton) {
            finish();
        } else if (v == titleBar.editLayout) {
            Bitmap bitmap = cropImageView.getRectBitmap();
            // Stays "" if saving throws. RESULT_OK is still returned, so callers must treat an
            // empty path as "no cropped file". MyUserInfoEditActivity does this by falling back to
            // its own pending path.
            String newImageUrl = "";
            try {
                newImageUrl = ImageFileUtil.saveBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent data = new Intent();
            data.putExtra("path", newImageUrl);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}

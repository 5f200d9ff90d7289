/*
 * Shows one image full screen. A thumbnail goes into the SimpleDrawee first, and the full bitmap
 * is then decoded on a background thread into a plain ImageView. initData picks the source and
 * loadImage does the work. loadListener's onStart, onStop and onReset report progress, success and
 * failure, each called on the main thread.
 */
package com.daldenor.ecar.carpooling.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.SimpleDrawee;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.dialog.LifecycleCallbacks;

/**
 * 查看大图. Extras: "url" (full image), "thumbUrl" (shown while the full image loads) or
 * "fileUrl" (a local file). A tap anywhere closes the screen.
 */
public class PhotoActivity extends BaseActivity {

    ProgressBar progressBar;
    SimpleDrawee photoView;
    private ImageView imageView;
    private View rootView;

    private LifecycleCallbacks loadListener = new PhotoLoadListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void findView() {
        rootView = findViewById(R.id.photo_root);
        imageView = (ImageView) findViewById(R.id.photo_image);
        photoView = (SimpleDrawee) findViewById(R.id.photoview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both the root and the image close the screen, so a tap on the picture itself also ends
        // it.
        rootView.setOnClickListener(new CloseClickListener(this));
        imageView.setOnClickListener(new CloseClickListener(this));

        String url = getIntent().getStringExtra("url");
        String thumbUrl = getIntent().getStringExtra("thumbUrl");
        String fileUrl = getIntent().getStringExtra("fileUrl");

        // The thumbnail already loaded by the caller stands in until the full image arrives.
        if (thumbUrl != null && !thumbUrl.equals("")) {
            photoView.setUrl(thumbUrl);
        } else {
            // With no thumbnail the drawee is hidden, leaving only the decoded image view.
            photoView.setVisibility(View.GONE);
        }

        // A local file wins when both fileUrl and url are set; url alone means a download.
        if (fileUrl != null && !fileUrl.equals("")) {
            loadImage(fileUrl, true);
        } else if (url != null && !url.equals("")) {
            loadImage(url, false);
        } else {
            // With neither source given, a failure is reported at once, without starting a thread.
            loadListener.onReset();
        }
    }

    /**
     * Decodes the image off the main thread. onStart shows the progress, onStop the loaded image,
     * onReset a failure.
     */
    private void loadImage(final String source, final boolean localFile) {
        loadListener.onStart();
        // A fresh thread is started per call and is not cancelled when the screen closes; the
        // isFinishing check below drops its result instead.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (localFile) {
                        bitmap = BitmapFactory.decodeFile(source);
                    } else {
                        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                        // It waits up to 10 s to connect and 20 s between reads; a timeout throws,
                        // is caught below and ends as a failure.
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(20000);
                        // getInputStream throws for HTTP error statuses, and decodeStream returns
                        // null for data it cannot decode; either case leaves bitmap null and leads
                        // to onReset.
                        InputStream in = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the screen is closing, no view or callback is touched.
                        if (isFinishing()) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                            loadListener.onStop();
                        } else {
                            loadListener.onReset();
                        }
                    }
                });
            }
        }.start();
    }
}

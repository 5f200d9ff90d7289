/*
 * A small view that inflates the choose-driver layout into itself and exposes a round avatar
 * image. The avatar can be filled from a URL thumbnail or from a bitmap already in memory.
 */
package com.daldenor.ecar.carpooling.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;

public class ChooseDriverView extends RelativeLayout {
    private TextView nameText;
    private TextView timeText;
    /**
     * Assigned by initViews during construction, so it is ready as soon as the constructor
     * returns; callers can also reach it directly because it is public.
     */
    public RoundDrawee markerImage;

    public ChooseDriverView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_driver, this);
        nameText = (TextView) findViewById(R.id.name_text);
        timeText = (TextView) findViewById(R.id.time_text);
        markerImage = (RoundDrawee) findViewById(R.id.avatar_img);
    }

    public void setName(String name) {
    }

    public void setTime(String time) {
    }

    public void setMarkerHead(String url) {
        markerImage.setUrlThumb(url);
    }

    public void setMarkerHead(Bitmap bitmap) {
        markerImage.setImageBitmap(bitmap);
    }
}

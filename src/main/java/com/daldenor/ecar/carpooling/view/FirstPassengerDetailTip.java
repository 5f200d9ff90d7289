/*
 * The passenger-side counterpart of the driver tip. setData shows a ride's car photo, start, end,
 * departure time and plate number. On tap it removes itself from the given container and stores
 * false for the same first-read tip flag the driver tip uses.
 */
package com.daldenor.ecar.carpooling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.cardview.CardView;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.DensityUtil;
import com.daldenor.ecar.util.ParameterStore;

import app.carpool.model.CarpoolDetail;

public class FirstPassengerDetailTip extends RelativeLayout implements View.OnClickListener {
    private ViewGroup parentContainer;
    private CardView cardContainer;
    private RoundDrawee carImage;
    private TextView startText;
    private TextView endText;
    private TextView timeText;
    private TextView plateText;

    public FirstPassengerDetailTip(Context context, ViewGroup parentContainer) {
        super(context);
        this.parentContainer = parentContainer;
        initViews();
        setOnClickListener(this);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_first_passenger_detail_tip, this);

        carImage = (RoundDrawee) findViewById(R.id.avatar_img);
        startText = (TextView) findViewById(R.id.start_text);
        endText = (TextView) findViewById(R.id.end_text);
        timeText = (TextView) findViewById(R.id.time_text);
        plateText = (TextView) findViewById(R.id.plate_text);
        cardContainer = (CardView) findViewById(R.id.card_container);

        // Same offset as the driver tip, integer seven eighths of the screen width plus 10 dp, so
        // both tips place their cards at the same height.
        int dy = ParameterStore.getScreenWidth(getContext()) * 7 / 8 + DensityUtil.dpToPx(10);
        cardContainer.setY(dy);
    }

    public void setData(CarpoolDetail carpoolDetail) {
        // A null detail leaves every field as inflated, showing the layout's defaults.
        if (carpoolDetail != null) {
            carImage.setUrlThumb(carpoolDetail.getCar_img_url());
            startText.setText(carpoolDetail.getS_des());
            endText.setText(carpoolDetail.getE_des());
            timeText.setText(DateUtil.formatMonthDayTime(carpoolDetail.getStartTime()) + " 出发");
            plateText.setText(carpoolDetail.getCar_plate_no());
        }
    }

    @Override
    public void onClick(View v) {
        // Dismiss the tip and remember that it has been shown
        parentContainer.removeView(v);
        ParameterStore.setFirstReadDetailTip(getContext(), false);
    }
}

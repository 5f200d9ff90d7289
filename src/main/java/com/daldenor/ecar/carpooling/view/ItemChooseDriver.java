/*
 * A list row describing one candidate driver. The constructor stores the driver info, then
 * initViews inflates the row and fills start, end, price per person, departure time, past
 * shared-ride count and avatar. When a destination is stored, it also shows the distance from the
 * driver's end point to it. Tapping the row opens the driver profile through
 * DriverInfoClickListener, while tapping the layered avatar runs the caller's listener.
 */
package com.daldenor.ecar.carpooling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;

import app.geo.GeoPoint;
import app.carpool.model.DriverInfo;

public class ItemChooseDriver extends RelativeLayout {
    /**
     * Package-visible so DriverInfoClickListener can read the route id. It must be assigned before
     * initViews, which reads it straight away.
     */
    DriverInfo route;
    private TextView startText;
    private TextView endText;
    private TextView priceText;
    private TextView timeText;
    private TextView shareCountText;
    private RoundDrawee headImage;
    private ImageView avatarImage;
    private TextView distanceText;

    public ItemChooseDriver(Context context, View.OnClickListener avatarClick, final DriverInfo route) {
        super(context);
        this.route = route;
        initViews();
        avatarImage.setOnClickListener(avatarClick);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_choose_driver, this);
        headImage = (RoundDrawee) findViewById(R.id.avatar_img);
        avatarImage = (ImageView) findViewById(R.id.avatar_layered_img);
        shareCountText = (TextView) findViewById(R.id.share_times_text);
        startText = (TextView) findViewById(R.id.start_text);
        endText = (TextView) findViewById(R.id.end_text);
        priceText = (TextView) findViewById(R.id.price_text);
        timeText = (TextView) findViewById(R.id.time_text);
        distanceText = (TextView) findViewById(R.id.distance_text);

        startText.setText(route.getS_des());
        endText.setText(route.getE_des());
        priceText.setText("￥" + route.getPrice() + " /人");
        timeText.setText(DateUtil.formatDateTime(route.getStartTime()) + " 出发");
        shareCountText.setText("曾与Ta拼车" + route.getShareCount() + "次");
        GeoPoint destination = ParameterStore.getDestinationLocation(getContext());
        // Without a stored destination the distance text keeps its layout default. The value from
        // getDistance is printed as the full double, followed by the metre unit.
        if (destination != null) {
            double distance = DeviceUtil.getDistance(route.getE_lat(), route.getE_lng(), destination.getLat(), destination.getLng());
            distanceText.setText("与您终点相距" + distance + "米");
        }

        headImage.setUrlThumb(route.getImg_url());

        setOnClickListener(new DriverInfoClickListener(this));
    }

}

/*
 * Compound row view that inflates its layout into itself and exposes the avatar and text views as
 * public fields. Whoever builds the row sets the route endpoints, start time, distance, price and
 * user name directly on those fields. Both constructors run initViews, so the fields are filled as
 * soon as construction returns.
 */
package com.daldenor.ecar.bypass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;

public class OrderCenterItem extends RelativeLayout implements View.OnClickListener {

    public RoundDrawee avatar;

    public TextView startDesc;
    public TextView endDesc;
    public TextView startTime;

    public TextView distanceText;

    public TextView priceText;
    public TextView userName;

    public OrderCenterItem(Context context) {
        super(context);
        initViews();
    }

    public OrderCenterItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated children to this layout, which is why the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.layout_bypass_order_center_item,this);
        avatar = (RoundDrawee) findViewById(R.id.resource_avatar);
        startDesc = (TextView) findViewById(R.id.resource_satrt_desc);
        endDesc = (TextView) findViewById(R.id.resource_end_desc);
        priceText = (TextView) findViewById(R.id.price_text);
        startTime = (TextView) findViewById(R.id.start_time);
        userName = (TextView) findViewById(R.id.username);
        distanceText = (TextView) findViewById(R.id.distance_text);
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * A one-time guide overlay for a driver's route that inflates a card layout into itself and fills
 * it from a route through setData. When tapped, it removes itself from the container given to the
 * constructor and stores false for the first-read tip flag. The card is pushed down by an offset
 * derived from the screen width. The caller must add this view to that same container, because
 * onClick removes it from there and nowhere else.
 */
package com.daldenor.ecar.carpooling.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.cardview.CardView;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.DensityUtil;
import com.daldenor.ecar.util.ParameterStore;

import app.carpool.model.CarpoolRoute;

public class FirstDriverDetailTip extends RelativeLayout implements View.OnClickListener {
    private Button actionButton;
    /**
     * The group the tip is expected to live in; onClick removes the tip from it, so it has to be
     * the tip's actual parent for the dismissal to take effect.
     */
    private ViewGroup parentContainer;
    private TextView startText;
    private TextView endText;
    private Button detailButton;
    private TextView shareCountText;
    private TextView timeText;
    private ImageView tempRouteIcon;
    private CardView cardContainer;

    public FirstDriverDetailTip(Context context, ViewGroup parentContainer) {
        super(context);
        this.parentContainer = parentContainer;
        initViews();
        setOnClickListener(this);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_first_driver_detail_tip, this);

        actionButton = findView(R.id.manage_action_button);
        detailButton = findView(R.id.detail_button);
        startText = findView(R.id.start_text);
        endText = findView(R.id.end_text);
        shareCountText = findView(R.id.share_count_text);
        timeText = findView(R.id.time_text);
        tempRouteIcon = findView(R.id.temp_route_icon);
        cardContainer = findView(R.id.card_container);

        // Places the card at integer seven eighths of the screen width plus 10 dp. On a
        // 1080-pixel-wide screen that is 7560 / 8 = 945 pixels, plus 10 dp converted to pixels.
        int dy = ParameterStore.getScreenWidth(getContext()) * 7 / 8 + DensityUtil.dpToPx(10);
        cardContainer.setY(dy);
    }

    @Override
    public void onClick(View v) {
        // Dismiss the tip and remember that it has been shown
        parentContainer.removeView(v);
        ParameterStore.setFirstReadDetailTip(getContext(), false);
    }

    public void setData(CarpoolRoute carpoolRoute) {
        // A null route leaves every field as inflated, showing the layout's defaults.
        if (carpoolRoute != null) {
            startText.setText(carpoolRoute.getS_des());
            endText.setText(carpoolRoute.getE_des());
            // With a count of zero the sentence is shown plain. Otherwise characters 2 to 5 are
            // coloured with the orange tip colour; for a one-digit count such as 3, that span
            // covers the two spaces before the digit, the digit and one space after it.
            if (carpoolRoute.getShare_count() == 0) {
                shareCountText.setText("已有  " + carpoolRoute.getShare_count() + "  人与您同行");
            } else {
                String shareCount = "已有  " + carpoolRoute.getShare_count() + "  人与您同行";
                SpannableString ss = new SpannableString(shareCount);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_tip)), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shareCountText.setText(ss);
            }
            timeText.setText(DateUtil.formatMonthDayTime(carpoolRoute.getStartTime()) + " 出发");

            // The icon is shown for a temp route and hidden otherwise.
            if (carpoolRoute.isTempRoute()) {
                tempRouteIcon.setVisibility(View.VISIBLE);
            } else {
                tempRouteIcon.setVisibility(View.GONE);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        return (T) findViewById(viewId);
    }
}

/*
 * Dialog showing one user's profile, looked up by driverId. The constructor binds click handlers,
 * stores the id, then starts a DriverProfileTask that writes driverInfo off the main thread. When
 * that task finishes, its listener, a DriverProfileCallback, fills the views. The views and
 * driverInfo are package-private so those two helpers can reach them. Clicks close the dialog,
 * open the dialer, or open PhotoActivity with the avatar URLs.
 */
package com.daldenor.ecar.im.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.activity.PhotoActivity;
import com.daldenor.ecar.common.base.BaseDialog;
import com.daldenor.ecar.common.view.RoundDrawee;

import app.carpool.model.UserProfile;
import task.TaskListener;

public class DriverProfileDialog extends BaseDialog implements View.OnClickListener{
    int driverId;

    /**
     * Stays null until the background task assigns it, which is why the avatar branch of onClick
     * checks it.
     */
    UserProfile driverInfo;

    RoundDrawee avatarView;

    TextView nicknameView;
    ImageView genderIcon;
    TextView signatureView;
    TextView successRateView;
    TextView tripCountView;
    Button callButton;
    RelativeLayout loadingLayout;

    private ImageView closeButton;

    private TaskListener loadListener = new DriverProfileCallback(this);

    public DriverProfileDialog(Context context, int driverId) {
        super(context);
        // init dereferences closeButton and avatarView, which only findView assigns.
        init();
        // driverId must be set before loadDriverInfo, because the task reads it.
        this.driverId = driverId;
        loadDriverInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_driver_profile;
    }

    @Override
    protected void findView() {
        genderIcon = findViewByID(R.id.gender_icon);
        avatarView = findViewByID(R.id.avatar);
        tripCountView = findViewByID(R.id.trip_count);
        signatureView = findViewByID(R.id.signature);
        nicknameView = findViewByID(R.id.nickname);
        successRateView = findViewByID(R.id.success_rate);
        closeButton = findViewByID(R.id.close_button);
        loadingLayout = findViewByID(R.id.loading_layout);
        callButton = findViewByID(R.id.call_button);
    }

    protected void init() {
        closeButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == closeButton){
            dismiss();
        }else if(v == callButton){
            Intent phoneIntent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:"+driverInfo.getMobile()));
            // NEW_TASK lets startActivity run from the dialog's context even when that context is
            // not an Activity. The dial action only opens the dialer with the number filled in.
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(phoneIntent);
        }else if(v == avatarView){
            if(driverInfo!=null){
                Intent intent = new Intent(getContext(), PhotoActivity.class);
                intent.putExtra("thumbUrl", avatarView.getCurrentUrl());
                intent.putExtra("url", driverInfo.getHead_URL());
                getContext().startActivity(intent);
            }
        }
    }

    private void loadDriverInfo() {
        DriverProfileTask task=new DriverProfileTask(this);
        task.setTaskListener(loadListener);
        task.execute();
    }
}

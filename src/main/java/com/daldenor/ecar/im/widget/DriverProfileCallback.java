/*
 * Completes a driver profile dialog once its background load returns, reading the profile the task
 * stored in dialog.driverInfo rather than the result object. On status "ok" it fills the name,
 * trip count, signature, success rate, gender icon and avatar, then enables the call button.
 * Otherwise it shows the returned message and closes the dialog. Only onResult does any work.
 */
package com.daldenor.ecar.im.widget;

import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.util.DeviceUtil;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class DriverProfileCallback implements TaskListener {
    final DriverProfileDialog dialog;

    DriverProfileCallback(DriverProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart(AsyncRequest asyncRequest) {

    }

    @Override
    public void onProgress(AsyncRequest asyncRequest, Object progress) {

    }

    @Override
    public void onResult(AsyncRequest asyncRequest, TaskResult result) {
        // The loading layout is hidden first so that it goes away on both success and failure.
        dialog.loadingLayout.setVisibility(View.GONE);
        if(dialog.driverInfo.getStatus().equals("ok")){
            dialog.nicknameView.setText(dialog.driverInfo.getNickName());
            dialog.tripCountView.setText(dialog.driverInfo.getCarpool_count() + "次");
            dialog.signatureView.setText(dialog.driverInfo.getHobby());
            // The rate is a fraction scaled to a percentage, so 0.85 becomes 85.0 before
            // formatDouble. Exactly 0.0, or a null formatted value, both show "0%".
            if(dialog.driverInfo.getSuccess_rate() == 0.0){
                dialog.successRateView.setText("0%");
            }else{

                if(DeviceUtil.formatDouble(dialog.driverInfo.getSuccess_rate() * 100) == null){
                    dialog.successRateView.setText("0%");
                }
                else{
                    dialog.successRateView.setText(DeviceUtil.formatDouble(dialog.driverInfo.getSuccess_rate() * 100) + "%");
                }

            }

            if (dialog.driverInfo.getGendar() == 0) {
                // Lady is 0
                dialog.genderIcon.setImageResource(R.drawable.lady_icon_1);
            } else {
                // Otherwise gentleman
                dialog.genderIcon.setImageResource(R.drawable.man_icon_4);
            }

            dialog.avatarView.setUrlThumb(dialog.driverInfo.getHead_URL());

            // The call button becomes visible and clickable only here, once driverInfo holds the
            // number that the dial branch of onClick reads.
            dialog.callButton.setVisibility(View.VISIBLE);
            dialog.callButton.setOnClickListener(dialog);
        }else{
            dialog.showToast(dialog.driverInfo.getMsg());
            dialog.dismiss();
        }
    }

    @Override
    public void onFinish(AsyncRequest asyncRequest) {

    }

}

/*
 * Drives a LoadingWidget's redraws from two message codes. Before each invalidate it wraps the
 * widget's arcAngle or rotation field back to a start value and flips its growing flag.
 */
package com.daldenor.ecar.common.view;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

    final LoadingWidget widget;

    LoadingHandler(LoadingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 10) {
            if (widget.arcAngle >= 186) {
                widget.arcAngle = 0;
                widget.growing = true;
            }
            widget.invalidate();
        } else if (msg.what == 11){
            if (widget.rotation > 270) {
                widget.rotation = 90;
                widget.growing = false;
            }
            widget.invalidate();
        }

        super.handleMessage(msg);

    }

}

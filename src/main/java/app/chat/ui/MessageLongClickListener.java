/*
 * Long-click handler that shows a PlaybackModePopup next to the pressed message view and consumes
 * the long press by returning true.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.daldenor.ecar.im.widget.PlaybackModePopup;
import com.daldenor.ecar.util.ParameterStore;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;

    MessageLongClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean onLongClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        View popView = LayoutInflater.from(adapter.context).inflate(2130903138, null);
        PlaybackModePopup popup = new PlaybackModePopup(adapter.activity, popView);
        // With gravity 0, the x and y place the popup from the window's top-left. x shifts left by
        // a tenth of the screen width, so a view at x 500 on a 1080-pixel screen gives 392. y is
        // the view's top minus popup.getHeight().
        popup.showAtLocation(v, 0, location[0] - ParameterStore.getScreenWidth(adapter.context) / 10, location[1] - popup.getHeight());
        return true;
    }
}

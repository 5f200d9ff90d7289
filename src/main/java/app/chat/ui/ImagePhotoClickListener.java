/*
 * Click handler for an image message. It reads the body's remote URL when clicked, not when built,
 * and passes it to PhotoActivity under the "url" extra. The activity is started through the
 * adapter's activity.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.ImageMessageBody;
import com.daldenor.ecar.carpooling.activity.PhotoActivity;

class ImagePhotoClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ImageMessageBody body;

    ImagePhotoClickListener(ChatAdapter adapter, ImageMessageBody body) {
        this.adapter = adapter;
        this.body = body;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        intent.putExtra("url", body.getRemoteUrl());
        adapter.activity.startActivity(intent);
    }
}

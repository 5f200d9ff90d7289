/*
 * Click handler that starts PhotoActivity for a file path captured when the listener is built,
 * using the adapter's context and activity.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.daldenor.ecar.carpooling.activity.PhotoActivity;

class FilePhotoClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String filePath;

    FilePhotoClickListener(ChatAdapter adapter, String filePath) {
        this.adapter = adapter;
        this.filePath = filePath;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        // Uses the key "fileUrl", not the "url" key that ImagePhotoClickListener sets, so a
        // receiver reading one key does not see the other's value.
        intent.putExtra("fileUrl", filePath);
        adapter.activity.startActivity(intent);
    }
}

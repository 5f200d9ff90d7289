/*
 * Grid adapter whose items are drawable resource names; each cell shows the drawable with that
 * name from the app's own package.
 */
package com.daldenor.ecar.im.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.daldenor.ecar.R;

import java.util.List;

class ChatSmileGridAdapter extends ArrayAdapter<String> {
	final ChatActivity activity;
	public ChatSmileGridAdapter(ChatActivity activity,Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row_expression cell is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.row_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        String filename = getItem(position);
        // getIdentifier yields 0 for a name with no matching drawable.
        imageView.setImageResource(getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName()));
        return convertView;
    }
}

/*
 * Feeds a list of passengers into a ListView, showing each one's photo and nickname. Rows are
 * recycled through a UserViewHolder stored as the view tag. Every bind attaches fresh listeners:
 * tapping the photo opens it full size, and tapping the call icon opens the dialer. Both listeners
 * read context and users from this adapter at click time.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;

import app.carpool.model.PassengerInfo;

import java.util.List;

public class PassengerAdapter extends BaseAdapter {

    Context context;
    List<PassengerInfo> users;

    public PassengerAdapter(Context context, List<PassengerInfo> users) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return ( users == null ) ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return ( users == null ) ? null : users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	UserViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout parameters of the root element in the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_user_item, null);
            holder = new UserViewHolder(this);
            holder.photo = (RoundDrawee) convertView.findViewById(R.id.head_img);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        holder.photo.setUrlThumb(users.get(position).getHead_img());
        holder.nickname.setText(users.get(position).getNickname());
        // New listeners are set on each bind so a recycled row never keeps the position it had
        // before.
        holder.photo.setOnClickListener(new PhotoClickListener(this, position, holder));
        holder.avatar.setOnClickListener(new DialClickListener(this, position));
        
        return convertView;
    }

}

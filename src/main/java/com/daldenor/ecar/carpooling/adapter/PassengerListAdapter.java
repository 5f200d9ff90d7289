/*
 * Fills one list row per passenger with avatar, nickname and a confirm badge, recycling rows
 * through PassengerViewHolder tags. Once the stored current time passes the threshold given at
 * construction, each row shows its confirm status. Before that, only the badge's dial listener is
 * set.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.carpool.model.PassengerInfo;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.util.ParameterStore;

import java.util.List;

/**
 * 乘客信息序列
 */
public class PassengerListAdapter extends BaseAdapter
{
    Context context;
    List<PassengerInfo> passengers;
    /**
     * This cutoff is compared with ParameterStore.getCurrentTime, so both must be in the same
     * units.
     */
    private long threshold;

    public PassengerListAdapter(Context context, List<PassengerInfo> passengers,long threshold)
    {
        this.passengers = passengers;
        this.context = context;
        this.threshold = threshold;
    }

    @Override
    public int getCount()
    {
        return passengers == null ? 0 : passengers.size();
    }

    @Override
    public Object getItem(int i)
    {
        // A null list gives null, but an index past the end of a present list throws.
        return passengers == null ? null : passengers.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container)
    {
        PassengerViewHolder holder;
        // New rows inflate their views and cache them in a holder tag, while recycled rows reuse
        // that holder. Each bind must therefore reset any state another row set.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_passenger, null);

            holder = new PassengerViewHolder(this);
            holder.avatar = (RoundDrawee) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.passenger_name);
            holder.confirmBadge = (ImageView) convertView.findViewById(R.id.confirm_badge);
            holder.statusView = (TextView) convertView.findViewById(R.id.confirm_status);
            convertView.setTag(holder);
        } else {
            holder = (PassengerViewHolder) convertView.getTag();
        }

        holder.avatar.setUrlThumb(passengers.get(position).getHead_img());
        holder.nameView.setText(passengers.get(position).getNickname());
        // Listeners are rebuilt on every bind so that the captured position matches the row now
        // shown.
        holder.avatar.setOnClickListener(new AvatarClickListener(this,holder, position));

        //超过指定时间后显示乘客确认状态
        if(ParameterStore.getCurrentTime(context) > threshold){
            // Before the cutoff, tapping the badge dials the passenger. After it, only unconfirmed
            // rows get a dial listener, and only confirmed rows the badge image.
            if(passengers.get(position).isConfirm()){
                holder.statusView.setText("乘客已确认");
                holder.confirmBadge.setBackgroundResource(R.mipmap.ic_pick_confirmed);
                // Clearing the listener stops a recycled row from keeping an unconfirmed row's
                // dial action.
                holder.confirmBadge.setOnClickListener(null);
            }else{
                holder.statusView.setText("乘客未确认");
                // Resource 0 removes a badge image that a recycled confirmed row may have left.
                holder.confirmBadge.setBackgroundResource(0);
                holder.confirmBadge.setOnClickListener(new DialUnconfirmedPassengerListener(this, position));
            }
        }else{
            holder.confirmBadge.setOnClickListener(new DialPassengerListener(this, position));
        }
        return convertView;
    }
}

/*
 * Binds a list of RoutePlan entries to rows showing start and end place, time with cycle, price in
 * yuan and an optional remark.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldenor.ecar.R;

import java.util.List;

import app.carpool.model.RoutePlan;

/**
 * 冲突路线列表: the driver's routes that clash with the one being published.
 */
public class RouteAdapter extends BaseAdapter {

    Context context;
    List<RoutePlan> routes;

    public RouteAdapter(Context context, List<RoutePlan> routes) {
        this.context = context;
        this.routes = routes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return routes == null ? 0 : routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated only when none is handed over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route, parent, false);
        }
        RoutePlan route = routes.get(position);
        ((TextView) convertView.findViewById(R.id.route_places)).setText(route.getS_des() + " → " + route.getE_des());
        ((TextView) convertView.findViewById(R.id.route_time)).setText(route.getTime() + "  " + route.getCycle());
        ((TextView) convertView.findViewById(R.id.route_price)).setText(route.getPrice() + "元");
        TextView remarkView = (TextView) convertView.findViewById(R.id.route_remark);
        // The remark is hidden when null or empty and made visible again otherwise, because a
        // recycled row may still be hidden from an earlier entry.
        if (route.getRemark() == null || route.getRemark().equals("")) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(route.getRemark());
        }
        return convertView;
    }
}

/*
 * Shows push messages as list rows, each with title, content and formatted time. getView inflates
 * a row only when no recycled view is given, sizes it to 19/20 of the screen width and moves it
 * right by 1/40, finds its views once into a PushMessageHolder kept as the tag, then binds the
 * message at that position. A null list yields zero rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;

import entity.PushMessage;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

	private List<PushMessage> items;
	private Context context;

	public NotificationAdapter(Context context, List<PushMessage> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items == null ? null : items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		PushMessageHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context)
					.inflate(2130903131, null);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					ParameterStore.getScreenWidth(context) * 19 / 20,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(param);
			// Integer division: on a 1080-pixel-wide screen the row is 1026 wide and x is 27,
			// leaving 27 on each side.
			float x = ParameterStore.getScreenWidth(context) / 40;
			view.setX(x);
			holder = new PushMessageHolder(this);
			holder.image = (ImageView) view.findViewById(2131361864);
			holder.time = (TextView) view.findViewById(2131361871);
			holder.title = (TextView) view.findViewById(2131361863);
			holder.content = (TextView) view.findViewById(2131361818);
			view.setTag(holder);
		} else {
			// A recycled view already carries its holder, so only the texts are rebound below.
			holder = (PushMessageHolder) view.getTag();
		}
		holder.title.setText(items.get(i).getTitle());
		holder.content.setText(items.get(i).getContent());
		holder.time.setText(DateUtil.formatDateTime(items.get(i)
				.getNetwork_time()));
		return view;
	}
}

package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.SimpleDrawee;
import com.daldenor.ecar.im.activity.ChatActivity;
import com.daldenor.ecar.im.activity.ChatGroupActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.SmileUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import app.carpool.model.UserSummary;
import db.UserInfoStore;
import entity.ChatListItem;

/**
 * The messages of one conversation, oldest first. A row shows its sender's avatar (and in a group
 * the sender's name), the text with smileys, the picture, the place or the voice, and for a sent
 * message its sending state.
 */
public class ChatAdapter extends BaseAdapter {

	/**
	 * View type values must stay within 0 to getViewTypeCount() - 1, because ListView uses them as
	 * indices into its recycled views.
	 */
	private static final int TYPE_RECEIVED = 0;
	private static final int TYPE_SENT = 1;
	/**
	 * A time line is shown above a message sent more than five minutes after the one before it.
	 */
	private static final long TIME_GAP = 5 * 60 * 1000;

	Context context;
	Activity activity;
	private final ListView listView;
	private final String username;
	private final boolean group;
	private final EMConversation conversation;
	private final UserInfoStore userInfoStore;
	/**
	 * Month, day and time with no year, e.g. "03-14 09:05", in the default locale.
	 * SimpleDateFormat is not thread-safe, and it is used only in getView.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	public ChatAdapter(Activity activity, ListView listView, String username, boolean group) {
		this.activity = activity;
		this.context = activity;
		this.listView = listView;
		this.username = username;
		this.group = group;
		// Fetched once. getCount and getItem read its live message list, so new messages appear on
		// the next redraw.
		conversation = EMChatManager.getInstance().getConversation(username);
		userInfoStore = new UserInfoStore(activity);
	}

	@Override
	public int getCount() {
		return conversation.getAllMessages().size();
	}

	@Override
	public EMMessage getItem(int position) {
		return conversation.getAllMessages().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Sent and received rows use different layouts, so a recycled view is reused only for a
		// row of the same direction.
		return getItem(position).direct == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
	}

	/**
	 * Redraws the list and shows the given row, e.g. the last of a page of older messages.
	 */
	public void scrollTo(int position) {
		notifyDataSetChanged();
		listView.setSelection(position);
		// A change of the list's size in this frame (the input box shrinking after a send) replaces
		// the selection, so it is made again once the list is laid out.
		listView.post(new ListSelectionRunnable(listView, position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getItem(position);
		MessageItemHolder holder;
		if (convertView == null) {
			// Inflating against the parent without attaching it keeps the layout's own size
			// params.
			convertView = LayoutInflater.from(context).inflate(getItemViewType(position) == TYPE_SENT
					? R.layout.chat_adapter_sent : R.layout.chat_adapter_received, parent, false);
			holder = new MessageItemHolder(this);
			holder.dateText = (TextView) convertView.findViewById(R.id.chat_row_date);
			holder.thumbnail = (RoundDrawee) convertView.findViewById(R.id.chat_row_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.chat_row_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.chat_row_content);
			holder.text = (TextView) convertView.findViewById(R.id.chat_row_location);
			holder.drawee = (SimpleDrawee) convertView.findViewById(R.id.chat_row_image);
			holder.image = (ImageView) convertView.findViewById(R.id.chat_row_voice);
			holder.timeText = (TextView) convertView.findViewById(R.id.chat_row_length);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.chat_row_unread);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_row_progress);
			holder.progressText = (TextView) convertView.findViewById(R.id.chat_row_percent);
			holder.failIcon = (ImageView) convertView.findViewById(R.id.chat_row_fail);
			convertView.setTag(holder);
		} else {
			holder = (MessageItemHolder) convertView.getTag();
		}

		// The first row always gets a time line, and other rows compare with the message just
		// above. Times are in ms: 10:00:00 then 10:05:01 differ by 301000, which is above the
		// 300000 gap, so a line shows. Messages exactly five minutes apart get no line.
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
			holder.dateText.setText(dateFormat.format(new Date(message.getMsgTime())));
			holder.dateText.setVisibility(View.VISIBLE);
		} else {
			holder.dateText.setVisibility(View.GONE);
		}
		bindSender(message, holder);
		// A recycled row may still show the parts of another message type, so all of them are
		// hidden before this type's own parts are shown.
		holder.contentText.setVisibility(View.GONE);
		holder.text.setVisibility(View.GONE);
		holder.drawee.setVisibility(View.GONE);
		holder.image.setVisibility(View.GONE);
		holder.timeText.setVisibility(View.GONE);
		holder.statusIcon.setVisibility(View.GONE);
		holder.progressText.setVisibility(View.GONE);
		switch (message.getType()) {
		case TXT:
			// SPANNABLE lets the text keep spans such as smiley images.
			holder.contentText.setText(SmileUtils.getSmiledText(context, ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
			holder.contentText.setVisibility(View.VISIBLE);
			break;
		case IMAGE:
			bindImage(message, holder);
			break;
		case LOCATION:
			LocationMessageBody location = (LocationMessageBody) message.getBody();
			holder.text.setText("位置：" + location.getAddress());
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setOnClickListener(new MapLocationClickListener(this,
					new LatLng(location.getLatitude(), location.getLongitude()), location.getAddress()));
			break;
		case VOICE:
			bindVoice(message, holder);
			break;
		// Other types show only the time line, the sender and the sending state.
		default:
			break;
		}
		bindStatus(message, holder);
		return convertView;
	}

	/**
	 * A received row shows the sender's avatar, which opens the sender's profile, and in a group
	 * the sender's name; a sent row shows the user's own avatar.
	 */
	private void bindSender(EMMessage message, MessageItemHolder holder) {
		if (message.direct == EMMessage.Direct.SEND) {
			UserSummary me = ParameterStore.getMainInfo(context);
			holder.thumbnail.setUrlThumb(me == null ? null : me.getImg_url());
			return;
		}
		ChatListItem item = userInfoStore.findByMobile(message.getFrom());
		holder.thumbnail.setUrlThumb(item == null ? null : item.getHeadUrl());
		// A null listener drops any listener a recycled row still carries from another sender.
		holder.thumbnail.setOnClickListener(item == null ? null : new ChatItemClickListener(this, item));
		if (group) {
			// When no stored profile exists, the raw sender id is shown instead.
			holder.nameText.setText(item == null ? message.getFrom() : item.getNickName());
			holder.nameText.setVisibility(View.VISIBLE);
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
	}

	private void bindImage(EMMessage message, MessageItemHolder holder) {
		ImageMessageBody body = (ImageMessageBody) message.getBody();
		holder.drawee.setVisibility(View.VISIBLE);
		// A sent picture is shown from its local file, and a received one from its remote
		// thumbnail.
		if (message.direct == EMMessage.Direct.SEND) {
			holder.drawee.setUrlFile(body.getLocalUrl());
			holder.drawee.setOnClickListener(new FilePhotoClickListener(this, body.getLocalUrl()));
		} else {
			holder.drawee.setUrlThumb(body.getRemoteUrl());
			holder.drawee.setOnClickListener(new ImagePhotoClickListener(this, body));
		}
	}

	private void bindVoice(EMMessage message, MessageItemHolder holder) {
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		holder.image.setVisibility(View.VISIBLE);
		// A length of 7 shows as 7".
		holder.timeText.setText(body.getLength() + "\"");
		holder.timeText.setVisibility(View.VISIBLE);
		// Each bind builds a new VoicePlayer, and its constructor also resets the shared earpiece
		// setting.
		holder.image.setOnClickListener(new VoicePlayer(message, holder.image, holder.statusIcon, this, activity, username));
		holder.image.setOnLongClickListener(new MessageLongClickListener(this));
		boolean received = message.direct == EMMessage.Direct.RECEIVE;
		// Only the row of the message now playing gets an animating icon, so a recycled row never
		// shows another message's animation.
		if (VoicePlayer.isPlaying && message.getMsgId().equals(playingMsgId())) {
			holder.image.setImageResource(received ? R.anim.voice_from_icon : R.anim.voice_to_icon);
			((AnimationDrawable) holder.image.getDrawable()).start();
		} else {
			holder.image.setImageResource(received ? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
		}
		if (received && !message.isListened()) {
			holder.statusIcon.setVisibility(View.VISIBLE);
		}
	}

	private String playingMsgId() {
		// Returns null for any other activity, and null never matches a message id.
		if (activity instanceof ChatActivity) {
			return ((ChatActivity) activity).currentVoiceMsgId;
		} else if (activity instanceof ChatGroupActivity) {
			return ((ChatGroupActivity) activity).currentVoiceMsgId;
		}
		return null;
	}

	/**
	 * A sent row shows a spinner while sending and a fail icon, which offers to resend, after a
	 * failure.
	 */
	private void bindStatus(EMMessage message, MessageItemHolder holder) {
		if (message.direct != EMMessage.Direct.SEND) {
			return;
		}
		// Rebound on every bind, so a resend targets this row's message.
		holder.failIcon.setOnClickListener(new ResendClickListener(this, message, holder));
		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.failIcon.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.failIcon.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failIcon.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends a message that the chat screen has just added, at once, whether the list has drawn its
	 * row or not. The callback's holder is that of no row on screen: the list is redrawn when the
	 * send ends, and the row then shows the outcome.
	 */
	public void sendMessage(EMMessage message) {
		EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, new MessageItemHolder(this)));
	}

	/**
	 * The message's status is CREATE again (ResendConfirmListener set it); it is sent anew from its
	 * row.
	 */
	void resendMessage(EMMessage message, MessageItemHolder holder) {
		send(message, holder);
	}

	private void send(EMMessage message, MessageItemHolder holder) {
		// Marked in progress before the call, so a redraw while it runs shows the spinner.
		message.status = EMMessage.Status.INPROGRESS;
		// The row's views change at once, before any redraw.
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.failIcon.setVisibility(View.GONE);
		if (message.getType() == EMMessage.Type.IMAGE) {
			// The picture's upload shows its percentage until it ends.
			Timer timer = new Timer();
			// Starts now and repeats every 500 ms. The task is given its own timer.
			timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
			EMChatManager.getInstance().sendMessage(message, new SendCallback(this, holder));
		} else {
			EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, holder));
		}
	}

	/**
	 * Called from the chat service's thread when a send has ended.
	 */
	void updateSendStatus(EMMessage message, MessageItemHolder holder) {
		// The whole list is redrawn, not only the sender's row.
		activity.runOnUiThread(new SendStatusRunnable(this));
	}
}

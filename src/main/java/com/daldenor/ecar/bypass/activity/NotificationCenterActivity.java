/*
 * Lists stored push messages, read once from MessageStore when the screen is set up. An empty
 * image replaces the list when there are none, and the back button is the only action.
 */
package com.daldenor.ecar.bypass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import adapter.NotificationAdapter;
import db.MessageStore;
import entity.PushMessage;

/**
 * 类描述：消息列表
 */
public class NotificationCenterActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private ListView listView;
    private ImageView emptyView;
    private MessageStore messageSource;
    private List<PushMessage> notifications;
    private NotificationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
        listView = (ListView) findViewByID(R.id.message_list);
        emptyView = (ImageView) findViewByID(R.id.empty_image);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.backButton.setOnClickListener(this);
        titleBar.titleText.setText("通知中心");
        // There is nothing to edit on this screen, so the title bar's edit area is hidden.
        titleBar.editLayout.setVisibility(View.GONE);
        messageSource = new MessageStore(this);
        notifications = new ArrayList<>();
        // The messages are read only here. Messages stored while the screen is open appear only
        // after it is opened again.
        notifications.addAll(messageSource.findAll());
        adapter = new NotificationAdapter(this, notifications);
        listView.setAdapter(adapter);
        // The empty image is shown only when findAll returned no messages; otherwise it stays
        // hidden.
        if (notifications.size() == 0) emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == titleBar.backButton) finish();
    }


}

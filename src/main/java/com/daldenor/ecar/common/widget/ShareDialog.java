/*
 * Builds a result dialog from the share_dialog layout: findView binds every view, then the
 * constructor sets the header colour, icon, message and button texts and attaches the two button
 * listeners. setShareClickListeners, called directly or through showShareOptions or
 * setShareListeners, attaches the three share-target listeners, hides the button row and shows the
 * target row. close and closeDialog end the dialog through dismissWithoutCallback, while
 * setOnDismissListener passes a DismissListener on to BaseDialog.
 */
package com.daldenor.ecar.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;
import com.daldenor.ecar.common.base.DismissListener;

/**
 * Result dialog: an icon on a coloured header, a message, an action button and a back button.
 * Shows itself when created. The action button's listener usually swaps the buttons for the three
 * share targets (WeChat friends, WeChat moments, Weibo) through setShareClickListeners.
 */
public class ShareDialog extends BaseDialog {

    private View headerView;
    private ImageView iconView;
    private TextView messageView;
    /**
     * setShareClickListeners hides buttonLayout and shows shareLayout, and no code here switches
     * them back.
     */
    private View buttonLayout;
    private Button actionButton;
    private Button backButton;
    private View shareLayout;
    private View wechatView;
    private View momentsView;
    private View weiboView;

    public ShareDialog(Context context, int color, int iconRes, String message, String actionText,
                       String backText, View.OnClickListener actionListener,
                       View.OnClickListener backListener) {
        // The views are used as soon as super returns, so findView must have bound them by then. A
        // null listener leaves its button with no click action.
        super(context);
        headerView.setBackgroundColor(color);
        iconView.setImageResource(iconRes);
        messageView.setText(message);
        actionButton.setText(actionText);
        backButton.setText(backText);
        actionButton.setOnClickListener(actionListener);
        backButton.setOnClickListener(backListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog;
    }

    @Override
    protected void findView() {
        headerView = findViewByID(R.id.share_dialog_header);
        iconView = findViewByID(R.id.share_dialog_icon);
        messageView = findViewByID(R.id.share_dialog_msg);
        buttonLayout = findViewByID(R.id.share_dialog_buttons);
        actionButton = findViewByID(R.id.share_dialog_action);
        backButton = findViewByID(R.id.share_dialog_back);
        shareLayout = findViewByID(R.id.share_dialog_targets);
        wechatView = findViewByID(R.id.share_dialog_wechat);
        momentsView = findViewByID(R.id.share_dialog_moments);
        weiboView = findViewByID(R.id.share_dialog_weibo);
    }

    /**
     * Replaces the two buttons with the share targets: WeChat friends, WeChat moments, Weibo.
     */
    public void setShareClickListeners(View.OnClickListener wechat, View.OnClickListener moments,
                                       View.OnClickListener weibo) {
        // Until this runs, the three targets have no click listeners of their own.
        wechatView.setOnClickListener(wechat);
        momentsView.setOnClickListener(moments);
        weiboView.setOnClickListener(weibo);
        // Calling this again only replaces the three listeners, because the two rows are already
        // swapped.
        buttonLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This has the same effect as setShareClickListeners, and so does setShareListeners below.
     */
    public void showShareOptions(View.OnClickListener wechat, View.OnClickListener moments,
                                 View.OnClickListener weibo) {
        setShareClickListeners(wechat, moments, weibo);
    }

    public void setShareListeners(View.OnClickListener wechat, View.OnClickListener moments,
                                  View.OnClickListener weibo) {
        setShareClickListeners(wechat, moments, weibo);
    }

    /**
     * Closes without calling the DismissListener; the caller moves on itself.
     */
    public void close() {
        dismissWithoutCallback();
    }

    /**
     * This is the same as close.
     */
    public void closeDialog() {
        dismissWithoutCallback();
    }

    /**
     * This takes the app's DismissListener rather than the platform dialog listener and passes it
     * to BaseDialog. close and closeDialog skip it.
     */
    public void setOnDismissListener(DismissListener listener) {
        setDismissListener(listener);
    }
}

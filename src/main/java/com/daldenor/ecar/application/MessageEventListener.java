/*
 * Routes Easemob chat events to the application. A new message is rebroadcast as a "NewEMCMessage"
 * intent carrying its id and sender, then shown as a group or single-chat notification according
 * to its chat type. A command message becomes a carpooling notification with no broadcast.
 * Offline, delivery-ack, read-ack and any other events are only logged.
 */
package com.daldenor.ecar.application;

import android.content.Intent;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

import log.Logger;

class MessageEventListener implements EMEventListener {
    final SysApplication application;
    MessageEventListener(SysApplication application) {
        this.application=application;
    }
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {
                EMMessage message = (EMMessage) event.getData();
                Logger.log("EMEventListener", new Object[]{"EventNewMessage"});
                Intent intent = new Intent("NewEMCMessage");
                intent.putExtra("msgid", message.getMsgId());
                intent.putExtra("from", message.getFrom());
                application.sendBroadcast(intent);

                // Messages of any other chat type are still broadcast but get no notification.
                if (message.getChatType().equals(EMMessage.ChatType.GroupChat))
                    application.showGroupChatNotification(message);
                else if (message.getChatType().equals(EMMessage.ChatType.Chat)) {
                    application.showChatNotification(message);
                }

            }
            break;
            case EventNewCMDMessage: {
                EMMessage message = (EMMessage) event.getData();
                Logger.log("EMEventListener", new Object[]{"EventNewCMDMessage"});
                // Command messages go straight to the carpooling notification. The body is
                // expected to be a CmdMessageBody, since showCarpoolingNotification casts it.
                application.showCarpoolingNotification(message);
            }
            break;
            case EventOfflineMessage:
                Logger.log("EMEventListener", new Object[]{"EventOfflineMessage"});
                break;
            case EventDeliveryAck:
                Logger.log("EMEventListener", new Object[]{"EventDeliveryAck"});
                break;
            case EventReadAck: {
                Logger.log("EMEventListener", new Object[]{"EventReadAck"});
            }
            break;
            default:
                Logger.log("EMEventListener", new Object[]{"none"});
                break;
        }
    }
}

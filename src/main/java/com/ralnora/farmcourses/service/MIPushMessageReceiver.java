/*
 * Receives push SDK callbacks and passes the content of pass-through, arrived and clicked messages
 * on to PushServiceMessageTool. Command results update cached registration, alias, account, topic
 * and accept-time values in this instance's fields. Each message callback parses the content as
 * JSON into PushMessageContent and forwards only its custom_content, so a message without that
 * object has no effect. A successful register result also saves the registration id in shared
 * preferences under "channelId", the only value this class stores outside its own fields.
 */
package com.ralnora.farmcourses.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.farmeraar.util.JsonUtil;
import com.ralnora.farmcourses.entity.entity.TransmittedMessage;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MIPushMessageReceiver extends PushMessageReceiver {
    public static final String TAG = MIPushMessageReceiver.class.getSimpleName();
    /**
     * These fields are filled from message metadata and command arguments and live only as long as
     * this receiver instance.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    /**
     * 透传消息回调接口
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, final MiPushMessage message) {
        Log.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        String log = String.format("Receive a passthrough message. Content is \"%1$s\"", message.getContent());

        // The topic takes precedence: the alias is recorded only when the message carries no
        // topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        //消息发送
        PushMessageContent pushMessageContent = JsonUtil.parseJsonToBean(message.getContent(), PushMessageContent.class);
        // A null parse result or missing custom_content ends the callback without forwarding or
        // logging. Because custom_content is already a TransmittedMessage, the TransmittedMessage
        // overload is called and the tool's own JSON parsing step is skipped.
        if(pushMessageContent != null && pushMessageContent.custom_content != null)
            PushServiceMessageTool.handleReceivePassThroughMessage(context, pushMessageContent.custom_content);
    }

    /**
     * 收到点击通知栏消息回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, final MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked is called. " + message.toString());
        String log = String.format("Clicked a notification message. Content is \"%1$s\"", message.getContent());

        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        //消息点击
        PushMessageContent pushMessageContent = JsonUtil.parseJsonToBean(message.getContent(), PushMessageContent.class);
        // Goes to the TransmittedMessage overload of handleNotificationClick, which records the
        // click and opens activities.
        if(pushMessageContent != null && pushMessageContent.custom_content != null)
            PushServiceMessageTool.handleNotificationClick(context, pushMessageContent.custom_content);
    }

    /**
     * 通知消息到达应用的时候被调用
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, final MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived is called. " + message.toString());
        String log = String.format("Arrived a notification message. Content is \"%1$s\"", message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        //消息到达
        PushMessageContent pushMessageContent = JsonUtil.parseJsonToBean(message.getContent(), PushMessageContent.class);
        // The arrival handler only records the message id and posts nothing.
        if(pushMessageContent != null && pushMessageContent.custom_content != null)
            PushServiceMessageTool.handlNotificationMessageArrived(context, pushMessageContent.custom_content);
    }


    /**
     * 命令执行结果回调
     * @param context
     * @param message
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments give null rather than an exception. For example, a result with a
        // single argument gives cmdArg1 that value and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 means success. Any other code takes the fail branch, which for
            // register logs no reason.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = "Register push success.";
            } else {
                log = "Register push fail.";
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = String.format("Set alias \"%1$s\" success.", mAlias);
            } else {
                log = String.format("Set alias fail for %1$s.", message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = String.format("Unset alias \"%1$s\" success.", mAlias);
            } else {
                log = String.format("Unset alias fail for %1$s.", message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = String.format("Set account \"%1$s\" success.", mAccount);
            } else {
                log = String.format("Set account fail for %1$s.", message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = String.format("Unset account \"%1$s\" success.", mAccount);
            } else {
                log = String.format("Unset account fail for %1$s.", message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = String.format("Subscribe topic \"%1$s\" success.", mTopic);
            } else {
                log = String.format("Subscribe topic fail for %1$s.", message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = String.format("Unsubscribe topic \"%1$s\" success.", mTopic);
            } else {
                log = String.format("Unsubscribe topic fail for %1$s.", message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // Accept-time needs two arguments, the start and end strings, stored as given.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = String.format("Set accept time %1$s - %2$s success.", mStartTime, mEndTime);
            } else {
                log = String.format("Set accept time fail for %1$s.", message.getReason());
            }
        } else {
            // Any command string not matched above just logs the SDK's reason.
            log = message.getReason();
        }
        // The result only reaches the verbose log; nothing else acts on it.
        Log.v(TAG, "onCommandResult is called. Result: " + log);
    }


    /**
     * 获取注册信息
     * @param context
     * @param message
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            // Only a successful register is acted on. A failed one leaves any earlier "channelId"
            // in shared preferences unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // Stored in shared preferences, so the id persists beyond this receiver and can be
                // read later under the "channelId" key.
                SharedPreferencesUtil.putString(context, "channelId", cmdArg1);
            }
        } else {
            log = message.getReason();
        }
    }
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // Month-day plus a 12-hour clock with no AM/PM marker; for example, 3 pm on 5 March
        // formats as "03-05 03:00:00".
        SimpleDateFormat df = new SimpleDateFormat("MM-dd hh:mm:ss");
        return df.format(new Date());
    }

    /**
     * Shape that the message content is parsed into. Of its three fields only custom_content is
     * read, and the enclosing receiver reads it directly despite the private modifier.
     */
    class PushMessageContent {

        private String title;
        private String description;
        private TransmittedMessage custom_content;

    }


}

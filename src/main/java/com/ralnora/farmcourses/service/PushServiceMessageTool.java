/*
 * Turns push payloads into app actions. Each event has a String overload that parses JSON with
 * Gson into a TransmittedMessage and delegates to the matching TransmittedMessage overload.
 * Pass-through messages and arrivals report the message id with status 1 through
 * ServiceMessageTool, and pass-throughs also post a GetNewMsgEventBus. Clicks report status 2 and
 * always start MainActivity, with a target screen stacked on top when the message action matches a
 * known value.
 */
package com.ralnora.farmcourses.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.activity.QuestionDetailActivity;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.entity.entity.TransmittedMessage;
import com.ralnora.farmcourses.entity.event.GetNewMsgEventBus;
import com.ralnora.farmcourses.profarmer.view.ApplyEntryActivity;
import com.normetix.business.cloudservice.tool.ServiceMessageTool;
import com.normetix.business.news.view.NewsTransitActivity;
import com.fenlenix.farmeraar.activity.MyQuestionActivity;
import com.ypy.eventbus.EventBus;

public class PushServiceMessageTool {

    public static void handleReceivePassThroughMessage(Context context, String customContent) {
        // Malformed JSON is dropped silently; nothing is posted or logged.
        try {
            TransmittedMessage transmittedMessage = new Gson().fromJson(customContent, TransmittedMessage.class);
            // The catch also covers the delegate call. Empty input makes Gson return null, the
            // overload then throws a NullPointerException, and this method returns quietly.
            handleReceivePassThroughMessage(context, transmittedMessage);
        } catch (Exception e) {
            return;
        }
    }

    public static void handleReceivePassThroughMessage(Context context, TransmittedMessage transmittedMessage) {
        // Status 1 is recorded before either branch, so each pass-through is reported. The message
        // must be non-null.
        ServiceMessageTool.getDefault().pushMessageLog(transmittedMessage.getMessageId(), 1);
        // A null action is treated like any action other than a notice.
        if ("OPEN_NOTICE".equals(transmittedMessage.getMessageAction())) {
            // Notices carry the type "notify" plus a description and data; every other action
            // posts only "getNewMsg" with no payload.
            EventBus.getDefault().post(new GetNewMsgEventBus("notify", transmittedMessage.getMessageDescription(), transmittedMessage.getMessageData()));
        } else {
            EventBus.getDefault().post(new GetNewMsgEventBus("getNewMsg"));
        }
    }

    public static void handlNotificationMessageArrived(Context context, String customContent) {
        try {
            TransmittedMessage transmittedMessage = new Gson().fromJson(customContent, TransmittedMessage.class);
            // Parse or delegate failures return without logging, as in the pass-through case.
            handlNotificationMessageArrived(context, transmittedMessage);
        } catch (Exception e) {
            return;
        }
    }

    public static void handlNotificationMessageArrived(Context context, TransmittedMessage transmittedMessage) {
        // Arrival only records status 1; nothing is posted or shown.
        ServiceMessageTool.getDefault().pushMessageLog(transmittedMessage.getMessageId(), 1);
    }

    public static void handleNotificationClick(Context context, TransmittedMessage transmittedMessage) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on every intent because they are started from the
        // application context, not from an Activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent = null;
        try {
            ServiceMessageTool.getDefault().pushMessageLog(transmittedMessage.getMessageId(), 2);
            // The action is the receiver of equals, so a null action throws here before any target
            // is chosen. The catch then logs it and only MainActivity opens.
            if (transmittedMessage.getMessageAction().equals("OPEN_ANSWER")) {
                intent = new Intent(context, QuestionDetailActivity.class);
                // Answer and question ids stay strings, while the course, article and section
                // branches parse the data to an int, e.g. "42" becomes 42.
                intent.putExtra("answerID", transmittedMessage.getMessageData());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (transmittedMessage.getMessageAction().equals("OPEN_QUESTION")) {
                intent = new Intent(context, MyQuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("questionId", transmittedMessage.getMessageData());
            } else if (transmittedMessage.getMessageAction().equals("OPEN_COURSE")) {
                intent = new Intent(context, CourseDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("course_id", Integer.parseInt(transmittedMessage.getMessageData()));
            } else if (transmittedMessage.getMessageAction().equals("OPEN_ARTICLE")) {
                intent = new Intent(context, NewsTransitActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_id", Integer.parseInt(transmittedMessage.getMessageData()));
            } else if (transmittedMessage.getMessageAction().equals("OPEN_SECTION")) {
                // OPEN_SECTION opens the same screen with the same extra key as OPEN_ARTICLE.
                intent = new Intent(context, NewsTransitActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_id", Integer.parseInt(transmittedMessage.getMessageData()));
            } else if (transmittedMessage.getMessageAction().equals("OPEN_DECLARE")) {
                //打开职业报名界面
                intent = new Intent(context, ApplyEntryActivity.class);
                // OPEN_DECLARE passes no extra. An action matching none of these branches leaves
                // intent null.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (Exception e) {
            Log.e("PushServiceMessageTool", e.toString());
        }

        // Runs even after an exception, so MainActivity is still started.
        if (intent == null) {
            context.getApplicationContext().startActivity(mainIntent);
        } else {
            // startActivities puts the last intent on top, so the target screen shows first and
            // MainActivity sits beneath it in the back stack.
            context.getApplicationContext().startActivities(new Intent[]{mainIntent, intent});
        }
    }

    public static void handleNotificationClick(Context context, String customContent) {
        // Unlike the other String overloads, parse or delegate failures here are logged.
        try {
            TransmittedMessage transmittedMessage = new Gson().fromJson(customContent, TransmittedMessage.class);
            handleNotificationClick(context, transmittedMessage);
        } catch (Exception e) {
            Log.e("PushServiceMessageTool", e.toString());
        }
    }
}

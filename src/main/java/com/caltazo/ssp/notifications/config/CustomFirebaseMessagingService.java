/*
 * Turns incoming push data messages into status-bar notifications and in-app broadcasts.
 * onMessageReceived reads the stored user, then picks a branch by the case-insensitive
 * notificationModule value. Most branches build a target Intent, or the splash screen when no user
 * is stored, wrap it in a PendingIntent, fill a builder from createNotificationBuilder and post it
 * under a random id. Several branches first register the channel from createDefaultChannel on
 * Android O and later, because every builder posts to that same "admin_channel" id. The chat
 * branches also broadcast refresh and typing events and add a per-conversation group summary,
 * while token handling is inherited from the parent service.
 */
package com.caltazo.ssp.notifications.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.PostViewActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.SplashScreenActivity;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.ViewRandomBroadcastActivity;
import com.caltazo.ssp.models.users.User;

import app.storage.PreferenceStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

/**
 * Extends the token-storing service rather than the library base directly, so one registered
 * service both records new tokens and handles data messages.
 */
public class CustomFirebaseMessagingService  extends CustomFirebaseInstanceIdService {
    /**
     * Hides the parent's field of the same name; onMessageReceived assigns this one, while the
     * inherited onNewToken keeps using the parent's.
     */
    public PreferenceStore preferences;
    /**
     * Refreshed from the stored "user" entry on every message; null means no user is stored, and
     * the branches then target the splash screen instead of the content screen.
     */
    public User currentUser;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        preferences = new PreferenceStore(getApplicationContext());
        // The cast expects the store to hold a User (or nothing) under "user"; a null result
        // switches every branch below to SplashScreenActivity as the tap target.
        this.currentUser  = (User) preferences.get("user");

        // A null manager means the guarded notify and createNotificationChannel calls below do
        // nothing, so no notification appears.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Random  value=new Random();

        // Draws an id from 0 to 59999 that serves as both the notification id and the
        // PendingIntent request code; distinct draws keep messages apart, e.g. two buddy requests
        // drawn as 4123 and 51877 show as two entries instead of one replacing the other.
        int notificationId  = value.nextInt(60000);

        // Only the data payload is read; no branch looks at the message's notification payload.
        Map<String ,String > data  = remoteMessage.getData();


        if(data!=null){

            // Matching is case-insensitive, so "Teams" and "teams" both reach the teams branch.
            // The checks are separate ifs, but the names differ even ignoring case, so at most one
            // runs; a missing or unknown module posts nothing.
            String module=  data.get("notificationModule");

            if(module!=null){
                // Buddies: opens the buddy profile for moduleId, passed in the extras as
                // "contactNo".
                if(module.equalsIgnoreCase("Buddies")) {
                    Intent intent;

                    if (null != currentUser) {
                        intent = new Intent(this, BuddiesProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("contactNo", data.get("moduleId"));
                        intent.putExtras(bundle);
                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }

                    // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP
                    // reuses an existing instance of the target and closes the activities above
                    // it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // UPDATE_CURRENT makes a later PendingIntent that matches this one replace its
                    // extras instead of keeping the old ones.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);


                    intent.putExtra("contactNo", data.get("moduleId"));
                    intent.setAction("contactNo");


                    //Setting up Notification channels for android O and above
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // NotificationChannel exists only from API 26, hence the version guard;
                        // creating a channel whose id is already registered does not add a second
                        // one.
                        NotificationChannel notificationChannel = createDefaultChannel();
                       if(null!=manager)
                        manager.createNotificationChannel(notificationChannel);
                    }


                    // Starts from the shared defaults (auto-cancel, default sound, icon, color,
                    // channel id), then this branch adds its tap target, text, title and priority.
                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setContentText(data.get("content"));
                    notificationBuilder.setContentTitle(data.get("title"));
                    // The priority decides how the notification is shown on versions before O,
                    // where channels do not exist.
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


                    if (null != manager)
                        manager.notify(notificationId, notificationBuilder.build());
                }
                // Page: same shape as the buddies branch, but the target is the page profile and
                // the id travels as "pageId".
                if(module.equalsIgnoreCase("page")) {
                    Intent intent;

                    if (null != currentUser) {
                        intent = new Intent(this, PageProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("pageId", data.get("moduleId"));
                        intent.putExtras(bundle);
                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);


                    intent.putExtra("pageId", data.get("moduleId"));
                    intent.setAction("pageId");


                    //Setting up Notification channels for android O and above
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = createDefaultChannel();
                        if(null!=manager)
                            manager.createNotificationChannel(notificationChannel);
                    }


                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setContentText(data.get("content"));
                    notificationBuilder.setContentTitle(data.get("title"));
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


                    if (null != manager)
                        manager.notify(notificationId, notificationBuilder.build());
                }
                // Teams: a tap opens the general notification list, not a specific team, so no id
                // is attached and no title is set.
                if(module.equalsIgnoreCase("teams")) {

                    Intent intent;

                    if(null!= currentUser){
                        intent  = new Intent(this , NotificationActivity.class);
                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // ONE_SHOT lets this PendingIntent be sent only once; a second tap on a stale
                    // copy does nothing.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_ONE_SHOT);




                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);

                    notificationBuilder.setContentText(data.get("content"));

                        //Setting up Notification channels for android O and above
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel notificationChannel = createDefaultChannel();
                            if (null != manager) {
                                manager.createNotificationChannel(notificationChannel);
                            }
                        }

                        if(null!=manager)
                        manager.notify(notificationId, notificationBuilder.build());



                }
                // Posts: opens the post named by moduleId; the body shown depends on postType, and
                // no title is set.
                if(module.equalsIgnoreCase("posts")) {

                    Intent intent;

                    if(null!= currentUser){
                        intent  = new Intent(this , PostViewActivity.class);
                        // The post id is attached only when a user is stored; the splash fallback
                        // receives no extras.
                        intent.putExtra("postId", data.get("moduleId"));
                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_ONE_SHOT);




                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);


                    // With no postType no body is set. "text" shows content; "image" downloads
                    // notificationIcon and shows it large with content as summary, falling back to
                    // plain text when the download yields null; "video" shows content; any other
                    // type sets no body.
                    if(null!=data.get("postType")){
                        if(!data.get("postType").equals("text")){
                            if(data.get("postType").equals("image")){
                                // The download runs synchronously on the thread handling the
                                // message, so a slow image server delays the notification.
                                Bitmap bitmap = downloadBitmap(data.get("notificationIcon"));

                                if(null!=bitmap) {
                                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                    bigPictureStyle.setSummaryText(data.get("content"));
                                    bigPictureStyle.bigPicture(bitmap);
                                    notificationBuilder.setStyle(bigPictureStyle);
                                }else{
                                    notificationBuilder.setContentText(data.get("content"));
                                }
                            }else if (data.get("postType").equals("video")){
                                notificationBuilder.setContentText(data.get("content"));
                            }
                        }else{
                            notificationBuilder.setContentText(data.get("content"));
                        }
                    }

                    //Setting up Notification channels for android O and above
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = createDefaultChannel();
                        if (null != manager) {
                            manager.createNotificationChannel(notificationChannel);
                        }
                    }

                    if(null!=manager)
                        manager.notify(notificationId, notificationBuilder.build());



                }
                // Suggested post: like posts, but postId and the action are set on whichever
                // intent was chosen, the splash fallback included.
                if(module.equalsIgnoreCase("suggestedPost")) {

                    Intent intent;

                    if(null!= currentUser){
                        intent  = new Intent(this , PostViewActivity.class);

                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


                    intent.putExtra("postId", data.get("moduleId"));
                    // Pending-intent matching compares the action but not extras, so the action
                    // string is part of what tells this intent apart from others to the same
                    // target.
                    intent.setAction("postId");



                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_ONE_SHOT);





                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);


                    if(null!=data.get("postType")){
                        if(!data.get("postType").equals("text")){
                            if(data.get("postType").equals("image")){
                                Bitmap bitmap = downloadBitmap(data.get("notificationIcon"));

                                if(null!=bitmap) {
                                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                    bigPictureStyle.setSummaryText(data.get("content"));
                                    bigPictureStyle.bigPicture(bitmap);
                                    notificationBuilder.setStyle(bigPictureStyle);
                                }else{
                                    notificationBuilder.setContentText(data.get("content"));
                                }
                            }else if (data.get("postType").equals("video")){
                                notificationBuilder.setContentText(data.get("content"));
                            }
                        }else{
                            notificationBuilder.setContentText(data.get("content"));
                        }
                    }

                    //Setting up Notification channels for android O and above
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = createDefaultChannel();
                        if (null != manager) {
                            manager.createNotificationChannel(notificationChannel);
                        }
                    }

                    if(null!=manager)
                        manager.notify(notificationId, notificationBuilder.build());



                }
                // Conversations: split by chatType into team and buddy chats; each can refresh
                // open screens by broadcast and, independently, post a status-bar notification,
                // depending on the "refresh" and "composeNotification" flags.
                if(module.equalsIgnoreCase("conversations")) {

                   String chatType  = data.get("chatType");

                   // Without a chatType the message is dropped; returning early skips nothing
                   // else, since the later module checks cannot match "conversations".
                   if(null==chatType)
                       return;

                   if(chatType.equalsIgnoreCase("team")){

                       //This condition is responsible for refreshing messages
                       if (Boolean.parseBoolean(data.get("refresh"))) {

                           // Boolean.parseBoolean is true only for "true" in any letter case, so a
                           // missing flag or a value such as "1" sends nothing. Both broadcasts
                           // carry bare action names and reach any receiver registered for those
                           // actions.
                           sendBroadcast(new Intent("unread-conversation-counts"));
                           sendBroadcast(new Intent("refresh-team-conversation"));

                       }

                      //this condition is responsible for generating notifications on status bar
                       if (Boolean.parseBoolean(data.get("composeNotification"))) {

                           Intent intent;

                           if (null != currentUser) {
                               intent = new Intent(this, TeamChatView.class);
                           } else {
                               intent = new Intent(this, SplashScreenActivity.class);
                           }

                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                           intent.putExtra("teamId", remoteMessage.getData().get("teamId"));
                           intent.setAction("teamId");

                           PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                                   PendingIntent.FLAG_ONE_SHOT);


                           NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                           notificationBuilder.setContentTitle(data.get("title"));

                           // Grouping by teamId stacks the messages of one team under the summary
                           // posted below, apart from other teams.
                           notificationBuilder.setGroup(data.get("teamId"));
                           notificationBuilder.setContentIntent(pendingIntent);


                           // "text" shows "sender: content"; "image" treats content as an image
                           // URL and shows it large with a "sent an image" summary; "video" shows
                           // a fixed line. A missing or other msgType leaves the body empty.
                           if (null != data.get("msgType")) {
                               if (data.get("msgType").equals("text")) {
                                   notificationBuilder.setContentText(data.get("senderName") + ": " + data.get("content"));
                               } else if (data.get("msgType").equals("image")) {
                                   Bitmap bitmap = downloadBitmap(data.get("content"));


                                   NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                   bigPictureStyle.setSummaryText(data.get("senderName") + " sent an image");
                                   bigPictureStyle.bigPicture(bitmap);
                                   notificationBuilder.setStyle(bigPictureStyle);


                               } else if (data.get("msgType").equals("video")) {
                                   notificationBuilder.setContentText(data.get("senderName") + " sent a video");
                               }
                           }

                           //Check for notifications which are already shown
                           //Active notifications can only be read on Android 7.0 and above
                           if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                               Boolean isNotificationExist = false;
                               // getActiveNotifications lists only this app's notifications that
                               // are still shown.
                               StatusBarNotification[] activeNotifications = manager.getActiveNotifications();

                               if (null != activeNotifications && activeNotifications.length > 0) {
                                   for (int i = 0; i < activeNotifications.length; i++) {

                                       // Looks for a shown notification whose group key contains
                                       // the team id, meaning an earlier message of the same team
                                       // is still on screen.
                                       if (activeNotifications[i].getGroupKey().contains(remoteMessage.getData().get("teamId"))) {

                                           isNotificationExist = true;
                                           break;
                                       }
                                   }
                               }

                               if (!isNotificationExist)
                                   notificationBuilder.setContentIntent(pendingIntent);


                               // The summary shares the channel and group of the message, and
                               // setGroupSummary makes the system fold that team's messages under
                               // it; its tap target is this message's pending intent.
                               final NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(CustomFirebaseMessagingService.this, "admin_channel");
                               summaryBuilder.setContentTitle("Courtside");
                               summaryBuilder.setContentText("Notification");
                               summaryBuilder.setSmallIcon(R.drawable.ic_play_shield);
                               final NotificationCompat.InboxStyle summaryInboxStyle = new NotificationCompat.InboxStyle();
                               summaryInboxStyle.setBigContentTitle("Team Chat");
                               // The collapsed inbox line shows the title of the newest message.
                               summaryInboxStyle.setSummaryText(data.get("title"));
                               summaryBuilder.setStyle(summaryInboxStyle);
                               summaryBuilder.setAutoCancel(true);
                               summaryBuilder.setGroup(data.get("teamId"));
                               summaryBuilder.setGroupSummary(true);
                               summaryBuilder.setContentIntent(pendingIntent);


                               Notification notification = summaryBuilder.build();


                               if (null != manager)
                                   manager.notify(notificationId, notificationBuilder.build());

                               if (manager != null) {

                                   // summaryId must parse as a decimal int, otherwise parseInt
                                   // throws NumberFormatException. When the server sends the same
                                   // summaryId for a team, each new summary replaces the previous
                                   // one instead of adding another.
                                   manager.notify(Integer.parseInt(data.get("summaryId")), notification);
                               }
                               // Returning skips the ungrouped post after the version check, so
                               // only devices below API 24 reach that line.
                               return;
                           } else {
                               notificationBuilder.setContentIntent(pendingIntent);

                           }

                           // Below API 24 the message is posted alone, without a group summary.
                           manager.notify(notificationId, notificationBuilder.build());
                       }

                   }else if (chatType.equalsIgnoreCase("buddy")) {

                       // Typing events are forwarded only when the key is present; any value other
                       // than "true" is broadcast as false.
                       if(null!=data.get("isTyping")){
                           boolean isTyping        = Boolean.parseBoolean(data.get("isTyping"));
                           Intent typingIntent   = new Intent("toggle-typing");
                           typingIntent.putExtra("isTyping", isTyping);
                           sendBroadcast(typingIntent);

                       }


                       //This condition is responsible for refreshing messages
                       if (Boolean.parseBoolean(data.get("refresh"))) {

                           sendBroadcast(new Intent("unread-conversation-counts"));
                           // Same pair of broadcasts as the team path, except the second action
                           // targets the buddy conversation.
                           sendBroadcast(new Intent("refresh-conversation"));

                       }

                       //this condition is responsible for generating notifications on status bar
                       if (Boolean.parseBoolean(data.get("composeNotification"))) {

                           Intent intent;
                           if (null != currentUser) {
                               intent = new Intent(this, BuddyChatView.class);
                           } else {
                               intent = new Intent(this, SplashScreenActivity.class);

                           }

                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                           // The chat opens by "buddyId", while the grouping and the
                           // active-notification search below use the separate "id" key.
                           intent.putExtra("buddyId", data.get("buddyId"));
                           intent.setAction("buddyId");


                           PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                                   PendingIntent.FLAG_ONE_SHOT);


                           NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                           notificationBuilder.setContentTitle(data.get("title"));

                           notificationBuilder.setContentIntent(pendingIntent);
                           notificationBuilder.setGroup(data.get("id"));


                           // "text" shows content as is; "image" downloads content as a URL and
                           // uses "<title> sent you an image" as summary; "video" shows a fixed
                           // line built from the title.
                           if (data.get("msgType").equals("text")) {
                               notificationBuilder.setContentText(data.get("content"));
                           } else if (data.get("msgType").equals("image")) {
                               Bitmap bitmap = downloadBitmap(data.get("content"));


                               NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                               bigPictureStyle.setSummaryText(data.get("title") + " sent you an image");
                               bigPictureStyle.bigPicture(bitmap);
                               notificationBuilder.setStyle(bigPictureStyle);


                           } else if (data.get("msgType").equals("video")) {
                               notificationBuilder.setContentText(data.get("title") + " sent you a video");
                           }


                           //Setting up Notification channels for android O and above
                           if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                               NotificationChannel notificationChannel = createDefaultChannel();
                               if (null != manager) {
                                   manager.createNotificationChannel(notificationChannel);
                               }
                           }


                           //Check for notifications which are already shown
                           //Active notifications can only be read on Android 7.0 and above
                           if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                               Boolean isNotificationExist = false;
                               StatusBarNotification[] activeNotifications = manager.getActiveNotifications();

                               if (null != activeNotifications && activeNotifications.length > 0) {
                                   for (int i = 0; i < activeNotifications.length; i++) {

                                       // Same group search as the team path, matched against the
                                       // "id" value.
                                       if (activeNotifications[i].getGroupKey().contains(data.get("id"))) {
                                           isNotificationExist = true;
                                           break;
                                       }
                                   }
                               }

                               if (!isNotificationExist)
                                   notificationBuilder.setContentIntent(pendingIntent);


                               // Mirrors the team summary, with a different small icon and "Buddy
                               // Chat" as the expanded title.
                               final NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(CustomFirebaseMessagingService.this, "admin_channel");
                               summaryBuilder.setContentTitle("Courtside");
                               summaryBuilder.setContentText("Notification");
                               summaryBuilder.setSmallIcon(R.drawable.ic_stat_notification);
                               final NotificationCompat.InboxStyle summaryInboxStyle = new NotificationCompat.InboxStyle();
                               summaryInboxStyle.setBigContentTitle("Buddy Chat");
                               summaryInboxStyle.setSummaryText(data.get("title"));
                               summaryBuilder.setStyle(summaryInboxStyle);
                               summaryBuilder.setAutoCancel(true);
                               summaryBuilder.setGroup(data.get("id"));
                               summaryBuilder.setGroupSummary(true);
                               summaryBuilder.setContentIntent(pendingIntent);


                               Notification notification = summaryBuilder.build();


                               if (null != manager)
                                   manager.notify(notificationId, notificationBuilder.build());

                               if (manager != null) {

                                   // Same summaryId rule as the team path: it must parse as an
                                   // int, and a repeated value replaces the earlier summary.
                                   manager.notify(Integer.parseInt(remoteMessage.getData().get("summaryId")), notification);
                               }
                           } else {
                               if (manager != null) {

                                   // Below API 24 the message is posted alone, without a group
                                   // summary.
                                   manager.notify(notificationId, notificationBuilder.build());
                               }
                           }
                       }

                    }

                }
                // Challenges: opens the challenge profile for moduleId, passed in the extras as
                // "challengeId".
                if(module.equalsIgnoreCase("challenges")) {
                    Intent intent;

                    if (null != currentUser) {
                        intent = new Intent(this, ChallengeProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("challengeId", data.get("moduleId"));
                        intent.putExtras(bundle);
                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);




                    //Setting up Notification channels for android O and above
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = createDefaultChannel();
                        if(null!=manager)
                            manager.createNotificationChannel(notificationChannel);
                    }


                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setContentText(data.get("content"));
                    notificationBuilder.setContentTitle(data.get("title"));
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


                    if (null != manager)
                        manager.notify(notificationId, notificationBuilder.build());
                }

                // Broadcast: opens the broadcast view with moduleId as "broadcastId"; the splash
                // fallback gets neither the id nor the action.
                if(module.equalsIgnoreCase("broadcast")) {


                    Intent intent;

                    if(null!= currentUser){
                        intent  = new Intent(this , ViewRandomBroadcastActivity.class);

                        intent.putExtra("broadcastId", data.get("moduleId"));
                        intent.setAction("broadcastId");

                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);




                    //Setting up Notification channels for android O and above
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = createDefaultChannel();
                        if(null!=manager)
                            manager.createNotificationChannel(notificationChannel);
                    }


                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setContentText(data.get("content"));
                    notificationBuilder.setContentTitle(data.get("title"));
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


                    if (null != manager)
                        manager.notify(notificationId, notificationBuilder.build());
                }


                // Tournaments: like teams, a tap opens the notification list with no id attached,
                // but this branch also sets a title and maximum priority.
                if(module.equalsIgnoreCase("tournaments")) {
                    Intent intent;

                    if(null!= currentUser){
                        intent  = new Intent(this , NotificationActivity.class);
                    }else{
                        intent  = new Intent(this , SplashScreenActivity.class);
                    }



                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                            PendingIntent.FLAG_ONE_SHOT);





                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


                    //Setting up Notification channels for android O and above
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = createDefaultChannel();
                        if(null!=manager)
                            manager.createNotificationChannel(notificationChannel);
                    }


                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder();

                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setContentText(data.get("content"));
                    notificationBuilder.setContentTitle(data.get("title"));
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


                    if (null != manager)
                        manager.notify(notificationId, notificationBuilder.build());
                }
            }

        }

    }


    /**
     * Shared defaults for message notifications. The channel id must equal the one in
     * createDefaultChannel, since from API 26 a notification on an unregistered channel is not
     * shown.
     */
    public NotificationCompat.Builder createNotificationBuilder(){
        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "admin_channel");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notification);
        // The color tints the small icon and header on versions that use an accent color.
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));

        return  notificationBuilder;

    }

    /**
     * Fetches and decodes an image on the calling thread. Returns null when the URL is null or
     * malformed, the connection fails, or the bytes cannot be decoded; the posts branches then
     * fall back to plain text.
     */
    public Bitmap downloadBitmap(final String url)
    {
        try
        {
            URL imgUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imgUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            return BitmapFactory.decodeStream(is);
        }
        catch (Exception e)
        {
            // Failures are only logged; the null returned below is the caller's only signal.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires API 26; every caller in this class guards the call with an SDK_INT check. The name
     * is what users see in system settings, and HIGH importance allows heads-up display.
     */
    public final NotificationChannel createDefaultChannel(){
        NotificationChannel notificationChannel = new NotificationChannel("admin_channel", "Courtside", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
        notificationChannel.setDescription("");
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        // Importance and sound take effect only when the channel id is first registered; later
        // registrations with the same id can only change user-visible text such as name and
        // description.
        return  notificationChannel;
    }
}

/*
 * Robolectric tests that push messages become notifications and that tapping one opens the right
 * activity. setUp clears the static push, helper and event-bus state, launches the program and
 * agrees to the consent dialog so that push is running. It then empties the queue of started
 * activities. Each test delivers a message with JPushInterface.deliverNotification and reads the
 * posted notification back from the shadow NotificationManager by the returned id. It then fires
 * the notification's content PendingIntent and checks which activity the application started.
 * StartTest supplies the start, click and settle helpers.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.click;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.pub.nanjing.activity.NewsActivity;
import com.lanlatro.epark.pub.nanjing.activity.WelcomeActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.push.PushHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import app.event.EventCenter;
import backend.Backend;
import backend.StartRoutes;
import cn.jpush.android.api.JPushInterface;

/** A push message becomes a notification, and tapping it opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    Backend backend;
    Application app;
    ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // The backend serves only the start routes; it is stopped in tearDown so the next test can
        // start its own.
        backend = new StartRoutes().on(new Backend()).start();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The push stand-in, the push helper and the event bus keep static state between tests.
        JPushInterface.resumePush(app);
        // Cleared so that agreeing below builds a new helper instead of reusing one from an
        // earlier test.
        PushHelper.instance = null;
        // Keeps only the application's own ACCEPT_PROTOCOL listener and drops any left by earlier
        // tests, so that agreeing reaches only the listeners of this run.
        EventCenter.INSTANCE.listeners.get("ACCEPT_PROTOCOL").removeIf(listener -> listener != app);
        // The user starts the program and agrees to the privacy policy, which starts push.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // click returns false when no view shows this text, so the assertion fails if the consent
        // dialog is missing.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        settle(300);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void notificationOpensTheScreenItNames() throws Exception {
        // The target screen travels as an intent: scheme URI built from an explicit NewsActivity
        // component.
        String news = new Intent(app, NewsActivity.class).toUri(Intent.URI_INTENT_SCHEME);
        // The returned id is the one the notification is posted under, and the lookups below use
        // it.
        int id = JPushInterface.deliverNotification(app, "停车资讯", "夜间共享车位开放", "{}", news);
        settle(100);

        Notification shown = notifications.getNotification(id);
        assertEquals("停车资讯", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("夜间共享车位开放", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sending the PendingIntent stands for the user's tap; the activity it starts is recorded
        // on the application's shadow.
        shown.contentIntent.send();
        settle(100);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        // Starting the opened activity is what clears the notification, which the next assertion
        // checks.
        Activity screen = start(opened);
        assertTrue(screen instanceof NewsActivity);
        // Opening the screen removed the notification, so its id now finds nothing.
        assertNull(notifications.getNotification(id));
    }

    @Test
    public void routing() throws Exception {
        // A notification naming no screen opens the program at its start.
        int id = JPushInterface.deliverNotification(app, "", "您的车辆已驶出", "{}", null);
        settle(100);
        Notification shown = notifications.getNotification(id);
        // The message's empty title was replaced by the app_name string.
        assertEquals(app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        shown.contentIntent.send();
        settle(100);
        // With a null target, the tap opens WelcomeActivity, the program's start.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Logging out stops push: nothing reaches the device until the next login.
        AppContext.getInstance().logout();
        // After logout, delivery returns 0 instead of an id and posts nothing, so the shadow holds
        // no notifications.
        assertEquals(0, JPushInterface.deliverNotification(app, "停车资讯", "路内停车收费调整", "{}", null));
        assertEquals(0, notifications.size());
    }
}

/*
 * Robolectric tests that start MainActivity against a local Backend and check how the Home screen
 * reacts to the app version the backend advertises. setUp builds the backend from start, account
 * and service routes, starts it, sets the accept-protocol flag to false and clears the static
 * UpdateManager; tearDown stops the backend. openHome makes the service routes offer a version
 * with a known payload, launches the activity, waits and returns the latest dialog. One test
 * accepts the offer and follows the download through to the installer intent and the saved file,
 * and the other checks which versions trigger an offer.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import backend.AccountRoutes;
import backend.Backend;
import backend.ServiceRoutes;
import backend.StartRoutes;
import update.manager.UpdateManager;

/** The Home tab offers a newer version, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    Backend backend;
    ServiceRoutes routes;
    Application app;

    @Before
    public void setUp() throws Exception {
        // StartRoutes.on returns the Backend the other route sets are added to; everything is
        // installed before start(), and the ServiceRoutes handle is kept so each test can choose
        // the version offered.
        backend = new StartRoutes().on(new Backend());
        AccountRoutes.install(backend);
        routes = ServiceRoutes.install(backend);
        backend.start();
        app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setAcceptProtocol(false);
        // The manager is held in a static field, so clearing it keeps a manager from an earlier
        // test, and its downloading flag, from being reused.
        UpdateManager.instance = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The installed version is 24 (the manifest's versionCode). */
    AlertDialog openHome(int offered) throws Exception {
        // The payload is 9 characters repeated 5000 times, 45,000 bytes, so the byte comparison in
        // the download test catches a truncated file.
        routes.setVersion(offered, "2.2.0", "apk-2.2.0".repeat(5000).getBytes());
        start(new Intent(app, MainActivity.class));
        settle(1500);
        // Gives null when no dialog has been shown since the last ShadowAlertDialog.reset.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsDownloadedWholeAndInstalled() throws Exception {
        AlertDialog offer = openHome(25);
        assertTrue(offer.isShowing());
        assertEquals("新版本 2.2.0", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(300);
        // Polls at most 50 times at 100 ms each, about 5 s, until the manager reports the download
        // finished.
        for (int i = 0; i < 50 && UpdateManager.instance.downloading; i++) settle(100);

        Intent install = shadowOf(app).getNextStartedActivity();
        // Skips any other activities started along the way; if no ACTION_VIEW intent ever comes,
        // install ends up null and the next assertion fails.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalCacheDir(), "roadapp.apk");
        assertArrayEquals("apk-2.2.0".repeat(5000).getBytes(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void versionComparison() throws Exception {
        // The same version as installed: nothing is asked.
        assertNull(openHome(24));
        // An older one neither.
        assertNull(openHome(9));
        // A newer one is asked once; after "later" an optional update is not asked again.
        AlertDialog offer = openHome(100);
        // Declines the offer; the dialog must then be dismissed.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(300);
        assertFalse(offer.isShowing());
        // Without this reset, getLatestAlertDialog would still return the declined dialog, and the
        // null check below would fail for the wrong reason.
        ShadowAlertDialog.reset();
        // 101 is newer than both 24 and the declined 100, yet no dialog appears.
        assertNull(openHome(101));
    }
}

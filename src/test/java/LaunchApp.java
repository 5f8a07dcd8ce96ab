/*
 * Runs the whole app start inside one Robolectric test. It first fills a local Backend with routes
 * and city data, then builds the launcher Activity from the manifest's launch intent and answers
 * the consent dialog if one shows. After that it keeps building whichever Activity the current one
 * started until none is left. Between steps, settle advances the main looper so delayed posts and
 * backend answers arrive; at the end the last screen's visible views are printed and drawn into a
 * PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import backend.AccountRoutes;
import backend.Backend;
import backend.ServiceRoutes;
import backend.StartRoutes;

/**
 * The program's start: the manifest's Application, then its launcher Activity as Android would
 * start it for a new user, with the backend stand-in running. Agrees to the consent dialog, lets the
 * welcome animation end, follows the started screens to the main screen, prints its view tree and
 * writes a screenshot to target/launch.png. Run with {@code mvn -B -o test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        System.setProperty("backend.trace", "true");
        // The device stands at Xinjiekou in Nanjing.
        com.amap.api.location.AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        // All routes are registered before start(). ServiceRoutes.install returns the object that
        // the city parks and news helpers fill in.
        Backend backend = new Backend();
        ServiceRoutes services = ServiceRoutes.install(backend);
        com.lanlatro.epark.pub.nanjing.StartTest.cityParks(services);
        com.lanlatro.epark.pub.nanjing.StartTest.cityNews(services.content);
        AccountRoutes.install(backend);
        StartRoutes.register(backend).start();
        // The backend is stopped even when a step fails, so it is not left running.
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // Resolved from the manifest the way the launcher resolves it, so the test follows
            // whichever Activity is declared as launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = start(launch);
            Dialog consent = ShadowDialog.getLatestDialog();
            // A later start may skip consent, so a missing dialog is not an error. getLatestDialog
            // can return a dialog that is already closed, hence the isShowing check.
            if (consent != null && consent.isShowing()) {
                System.out.println("Consent dialog shown");
                click(consent.getWindow().getDecorView(), "同意");
            }
            settle(3000);
            Intent next;
            // getNextStartedActivity consumes each intent. Only the newest screen's intents are
            // followed, and the loop ends at the first screen that starts nothing.
            while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
                screen = start(next);
                // On the guide screen the pager jumps to its last page before the enter button is
                // pressed, with a settle after each step so the page and click handlers run.
                if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                    android.support.v4.view.ViewPager pager = screen.findViewById(
                            screen.getResources().getIdentifier("guide_pager", "id", app.getPackageName()));
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    settle(500);
                    screen.findViewById(screen.getResources().getIdentifier("guide_btn_enter", "id", app.getPackageName())).performClick();
                    settle(500);
                }
            }
            settle(4000);
            View decor = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            print(decor, "");
            // createBitmap throws for a zero width or height, which an unlaid decor would have. At
            // w360dp-h780dp-xhdpi (density 2) a laid-out decor gives 720 x 1560 pixels.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/launch.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /** Starts the Activity an Intent names, through create, start, resume and its first frame. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents can be followed.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Lets the main looper run for the given time while answers from the backend arrive. */
    static void settle(long millis) throws InterruptedException {
        // Advances the looper clock 100 ms per step and sleeps 20 ms of real time per step so
        // backend threads can answer. For example, settle(300) is three steps, about 60 ms of real
        // time, and settle(50) still runs one full 100 ms step.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and clicks the first TextView whose text matches exactly. Returns
     * performClick's result, which is false when nothing matched.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void print(View view, String indent) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry, such as a generated one, makes getResourceEntryName
            // throw, so the id is printed in hex instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}

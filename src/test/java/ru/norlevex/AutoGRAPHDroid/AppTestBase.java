/*
 * Gives each test class one way to start the app against a local TrackingServer and drive it.
 * resetApp runs before every test: it starts the server once per JVM, then empties
 * ServiceLocator's static fields and BillingController's observers, so nothing from the previous
 * test's Application is still held there. Tests then call storeCredentials or signedIn, read the
 * screen through list, rows and texts, which walk the view tree, and find dialogs with
 * shownDialog. Background work runs on real threads, so await alternates draining the main looper
 * with polling a condition until a 15 s deadline.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.robotmedia.billing.BillingController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.DemoUser;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import trackingserver.TrackingServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: one tracking-server stand-in on 127.0.0.1 for the JVM, the
 * app's static services cleared before each test (each test gets a new Application), the demo
 * user pointed at the stand-in, and waits for the app's AsyncTasks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Null until the first resetApp; after that it is kept and shared by every subclass and test
     * in the JVM.
     */
    protected static TrackingServer server;
    /**
     * host:port of that server, given to DemoUser and saved as the settings domain by
     * storeCredentials.
     */
    protected static String domain;

    @Before
    public void resetApp() throws Exception {
        // True only before the first test of the JVM, so the server starts once and later tests
        // reuse its port.
        if (server == null) {
            server = new TrackingServer(0).start();
            // The domain is built from getPort rather than from the constructor argument, so it
            // names the port the started server reports.
            domain = "127.0.0.1:" + server.getPort();
        }
        // Runs before the demo user and credentials are set, so no ServiceLocator field still
        // points at objects made for the previous test's Application.
        clearStatics(ServiceLocator.class);
        DemoUser.user = new DemoUser(domain, "demo", "demo");
        // observers is a static field (read with get(null)); clearing it stops objects registered
        // by earlier tests' activities from staying in BillingController's collection.
        Field observers = BillingController.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((Collection<?>) observers.get(null)).clear();
    }

    /**
     * Only fields declared on type itself are touched, not inherited ones; setAccessible lets
     * private statics be set, and finals are skipped.
     */
    private static void clearStatics(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    protected static void await(BooleanSupplier condition) {
        // Wall-clock deadline: the condition gets up to 15000 ms of real time, checked once per
        // pass.
        long end = System.currentTimeMillis() + 15000;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            // Runs all queued main-looper work, including results that background threads posted
            // back, before the condition is read.
            shadowOf(getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                last = e; // a list between clear and reload
            }
            try {
                // The 20 ms pause lets the real background threads progress between checks instead
                // of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If a list was caught mid-reload, its exception becomes the failure's cause.
        throw new AssertionError("condition not reached", last);
    }

    /**
     * Needs ServiceLocator's settings service, so it belongs after resetApp; tests call it before
     * building MainActivity.
     */
    protected static void storeCredentials(String login, String password, boolean remember) {
        ISettingsService settings = ServiceLocator.getSettingsService();
        settings.saveDomain(domain);
        settings.saveLogin(login);
        settings.savePassword(password);
        settings.savePasswordState(remember);
    }

    /** Starts the launcher with stored credentials and waits for the car list to fill. */
    protected static MainActivity signedIn(String login, String password) {
        storeCredentials(login, password, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The null check comes first because the list may not be in the window yet; the wait ends
        // on the first row, not on a full load.
        await(() -> list(activity) != null && list(activity).getCount() > 0);
        return activity;
    }

    /** The screen's list (android.R.id.list), leaving out the one of the sliding main menu. */
    protected static ListView list(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static ListView find(View view) {
        // A SlidingMenu's whole subtree is skipped, so a list with the same id inside the menu is
        // never returned.
        if (view instanceof SlidingMenu) {
            return null;
        }
        // Depth-first, in child order; the first match wins.
        if (view instanceof ListView && view.getId() == android.R.id.list) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Texts of the visible rows of a list. */
    protected static List<String> rows(ListView list) {
        // Measuring with 0 (UNSPECIFIED) and laying out 480 × 4000 px makes the list create child
        // views for the rows that fit, so only those rows are returned.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes its visible non-empty texts joined by "|", e.g. a group row reads
            // "HEAVY TRUCKS|2".
            texts.add(String.join("|", texts(list.getChildAt(i))));
        }
        return texts;
    }

    /** Texts of the visible TextViews below a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible or gone views drop their whole subtree; empty TextViews add nothing, so a
        // blank field shifts the positions of later texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits for an alert dialog to show and returns it. */
    protected static AlertDialog shownDialog() {
        await(() -> shown() != null);
        return shown();
    }

    private static AlertDialog shown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is an AlertDialog too, so it is excluded by hand; the first showing
            // alert in getShownDialogs order is returned.
            if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    protected static String message(AlertDialog dialog) {
        // Reads the message the dialog was given through its Robolectric shadow.
        return shadowOf(dialog).getMessage().toString();
    }

    /** Launches the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Idling first lets a startActivity that was posted to the looper be recorded.
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity takes the recorded intent off Robolectric's queue, so a second
        // call sees the next start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        // Compares class names so the failure names the activity that was actually started.
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName());
        }
        // Building with the started intent passes its extras on; setup runs create, start, resume
        // and makes the window visible.
        return Robolectric.buildActivity(type, next).setup().get();
    }
}

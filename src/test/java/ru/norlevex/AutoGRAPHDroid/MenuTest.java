/*
 * Exercises the sliding main menu and the screens it opens. tapMenu opens the menu through the
 * home item and clicks the row found by its displayed text, after which follow picks up the
 * started activity. One test keeps the AsyncTask serial executor busy with a latch, so the menu is
 * built while background work is still queued. The preferences tests change values through the
 * real edit dialogs and read them back from the settings service.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ru.norlevex.AutoGRAPHDroid.Activities.AboutActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.PreferencesActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.SignInActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.fragments.MainMenuFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main menu, preferences, about. */
public class MenuTest extends AppTestBase {

    private static ListView menuList(MainActivity activity) {
        // The menu list belongs to the fragment placed in the slide_menu container and is found
        // through the support fragment manager.
        return ((MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.slide_menu)).getListView();
    }

    /** Opens the sliding menu with the home button and taps the row with the given text. */
    private static void tapMenu(MainActivity activity, String text) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ListView menu = menuList(activity);
        // A missing label gives -1; getChildAt counts visible children, so the index matches only
        // while the list shows its first row at the top.
        int position = rows(menu).indexOf(text);
        menu.performItemClick(menu.getChildAt(position), position, position);
    }

    /**
     * Blocks until the latch opens; an interrupt becomes an AssertionError, so the test fails
     * instead of going on.
     */
    private static void hold(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeButtonTogglesMenuWithUserNameAndSignOut() {
        // the menu is built while the sign-in request is still under way, as on a device
        CountDownLatch request = new CountDownLatch(1);
        // This task occupies the serial executor, so any AsyncTask run on it by the activity
        // queues behind it until the latch is released.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> hold(request));
        storeCredentials("ivanov", "track2014", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Released only after setup, so the menu already exists when queued work starts.
        request.countDown();
        await(() -> list(activity) != null && list(activity).getCount() > 0);
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.getSlidingMenu().isMenuShowing());

        // The first row shows the signed-in user's display name and the second offers sign out.
        assertEquals(Arrays.asList("Ivan Ivanov", "Sign out", "Organizations", "Options", "Preferences", "About"),
                rows(menuList(activity)));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertFalse(activity.getSlidingMenu().isMenuShowing());

        tapMenu(activity, activity.getString(R.string.signOut));
        follow(activity, SignInActivity.class);
    }

    @Test
    public void preferencesShowSettingsAndSaveChanges() {
        MainActivity main = signedIn("ivanov", "track2014");
        ISettingsService settings = ServiceLocator.getSettingsService();
        // Tracks are turned off before the screen opens, so the Track checkbox must read false,
        // showing the screen reflects stored settings.
        settings.saveShowTrack(false);
        tapMenu(main, main.getString(R.string.preferences));
        PreferencesActivity activity = follow(main, PreferencesActivity.class);

        List<String> rows = rows(activity.getListView());
        // Rows read title|summary where a summary is shown; the password row has none, so its
        // value is never displayed.
        assertEquals(Arrays.asList("Login|ivanov", "Domain|" + domain, "Password", "Remember password",
                "Map|Roads", "Points", "Track", "Stops"), rows);
        assertTrue(((CheckBoxPreference) activity.findPreference("savePassword")).isChecked());
        assertTrue(((CheckBoxPreference) activity.findPreference("showPoints")).isChecked());
        assertFalse(((CheckBoxPreference) activity.findPreference("showTracks")).isChecked());

        edit(activity, "login", "petrov");
        edit(activity, "domain", "tracking.test");
        edit(activity, "password", "secret");
        // Position 3 is the Remember password checkbox, checked at first; one click unchecks it,
        // which getPasswordState then reports.
        activity.getListView().performItemClick(null, 3, 3);
        assertEquals("petrov", settings.getLogin());
        assertEquals("tracking.test", settings.getDomain());
        assertEquals("secret", settings.getPassword());
        assertFalse(settings.getPasswordState());
        // Summaries update after the edits, so the first three rows show the new login and domain.
        assertEquals(Arrays.asList("Login|petrov", "Domain|tracking.test", "Password"),
                rows(activity.getListView()).subList(0, 3));
    }

    @Test
    public void preferencesOpenBeforeAnyMapIsStored() {
        // A wrong password makes sign-in fail; backing out of the dialog leaves no map stored, so
        // the Map row shows its title with no summary.
        storeCredentials("ivanov", "wrong", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownDialog().onBackPressed();
        tapMenu(main, main.getString(R.string.preferences));
        PreferencesActivity activity = follow(main, PreferencesActivity.class);

        assertEquals("Map", rows(activity.getListView()).get(4));
    }

    /** Opens a text preference's dialog, types the value and presses OK, as the user would. */
    private static void edit(PreferencesActivity activity, String key, String value) {
        EditTextPreference preference = (EditTextPreference) activity.findPreference(key);
        // The preference's order is used as its list position, which holds only while no other
        // rows shift it.
        int position = preference.getOrder();
        activity.getListView().performItemClick(null, position, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        preference.getEditText().setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets posted work finish before the caller reads the settings.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        MainActivity main = signedIn("ivanov", "track2014");
        tapMenu(main, main.getString(R.string.aboutMenu));
        AboutActivity activity = follow(main, AboutActivity.class);
        // The content must yield exactly one text: the app name and the version on two lines.
        assertEquals(Arrays.asList(activity.getString(R.string.app_name) + "\n1.0"),
                texts(activity.findViewById(android.R.id.content)));
    }
}

/*
 * Drives MainActivity's car list with one account's data from the local server. The tests switch
 * organization through the action bar navigation, go down into car groups and back up by the up
 * item, home and back, and check row texts, colours and icons, a recreated screen, bar layout,
 * refresh timing, search before and after a stored purchase, and a login whose car load fails. Row
 * checks compare the "|"-joined texts from rows; icon checks read the drawables' colour filters
 * and bitmaps, or draw the view and read a pixel. Menu items are reached through the
 * ActionMenuView found in the window.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.model.Transaction;

import androidx.test.platform.app.InstrumentationRegistry;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switch organization, car groups, car rows, refresh, search; the failed car load. */
public class CarListTest extends AppTestBase {

    /**
     * Joda's millis offset is static; without this reset, the offset of 125000 ms set in
     * refreshReloadsAndShowsTimeSinceUpdate would change every "ago" text in later tests.
     */
    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its descendants in child order.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The options menu the action bar shows. */
    static Menu menu(Activity activity) {
        // The first ActionMenuView in the window is taken as the action bar's menu.
        return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
    }

    /** Taps a shown item of the action bar's menu (or of one of its submenus). */
    static void tap(Activity activity, int id) {
        // Checking visibility first makes the test fail on an item a user could not see, rather
        // than firing its action anyway.
        assertTrue(menu(activity).findItem(id).isVisible());
        menu(activity).performIdentifierAction(id, 0);
    }

    static View row(ListView list, int position) {
        // rows lays the list out so child views exist; the child index equals the adapter position
        // while the list is scrolled to its top.
        rows(list);
        return list.getChildAt(position);
    }

    /** Taps a row and waits for the list to fill again. */
    static void tapRow(ListView list, int position) {
        // The id comes from the adapter, so the click listener gets the same id a real tap would
        // give.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        // count > 0 holds as soon as any rows are present, so callers that need new content check
        // the title or wait on a row's text afterwards.
        await(() -> list.getCount() > 0);
    }

    private static String title(Activity activity) {
        // String.valueOf turns a null title into "null"; at the top level the test expects an
        // empty title.
        return String.valueOf(((MainActivity) activity).getSupportActionBar().getTitle());
    }

    private static void search(MainActivity activity, String text) {
        EditText field = (EditText) activity.findViewById(R.id.searchField);
        field.setText(text);
        // IME_ACTION_SEARCH runs the field's editor-action handling, as the keyboard's search key
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void switchingOrganizationListsItsCarsAndGroups() {
        MainActivity activity = signedIn("ivanov", "track2014");
        // Navigation index 1 selects the second organization; the wait ends on its first group
        // row.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        // get(0) may throw while the list is empty between clear and reload; await treats that as
        // not yet.
        await(() -> rows(list(activity)).get(0).startsWith("NIGHT SHIFT"));

        assertEquals("City Taxi", ServiceLocator.getOrganizationService().getCurrentOrganization().getName());
        assertTrue(rows(list(activity)).toString(), rows(list(activity)).get(1).startsWith("Taxi 12"));
    }

    @Test
    public void groupsGoDownAndBackUpToTheOrganization() {
        MainActivity activity = signedIn("ivanov", "track2014");
        ListView list = list(activity);
        // At the top level the up item is hidden; it appears once a group is open.
        assertFalse(menu(activity).findItem(R.id.car_up).isVisible());
        tapRow(list, 0);
        assertEquals("Trucks", title(activity));
        assertTrue(menu(activity).findItem(R.id.car_up).isVisible());
        // Inside a group the list shows the subgroup row first, then the group's cars.
        assertTrue(rows(list).toString(), rows(list).get(0).startsWith("HEAVY TRUCKS|2") && rows(list).get(1).startsWith("MAN TGX"));
        tapRow(list, 0);
        assertEquals("Heavy trucks", title(activity));

        // Up goes back one level only; home goes to the top level, where the title is empty and up
        // is hidden again.
        tap(activity, R.id.car_up);
        await(() -> rows(list).get(0).startsWith("HEAVY TRUCKS"));
        assertEquals("Trucks", title(activity));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        await(() -> rows(list).get(0).startsWith("TRUCKS"));
        assertEquals("", title(activity));
        assertFalse(menu(activity).findItem(R.id.car_up).isVisible());

        tapRow(list, 0);
        // Back inside a group returns to the parent level instead of finishing the activity.
        activity.onBackPressed();
        await(() -> rows(list).get(0).startsWith("TRUCKS"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recreatedScreenDrawsRowsInItself() {
        storeCredentials("ivanov", "track2014", true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> list(screen.get()) != null && list(screen.get()).getCount() > 0);
        // recreate destroys the activity and builds a new one, so the list is looked up again.
        screen.recreate();
        await(() -> list(screen.get()) != null && list(screen.get()).getCount() > 0);
        // The first row must be inflated with the new activity as its context, not the old one.
        assertSame(screen.get(), row(list(screen.get()), 0).getContext());
    }

    @Test
    public void carRowsShowWhatTheServerSays() throws IOException {
        MainActivity activity = signedIn("ivanov", "track2014");
        ListView list = list(activity);
        tapRow(list, 0);
        View truck = row(list, 1);
        // Row text order: name, time since the last data, address with distance and position
        // source, speed.
        assertEquals("MAN TGX|1 min ago|Ring Road, km 42, (2.30 km, GPS)|72.50 km/h", String.join("|", texts(truck)));
        assertEquals(activity.getColor(R.color.secondary_text_green), ((TextView) truck.findViewById(R.id.carTime)).getCurrentTextColor());
        // Colours are read from the PorterDuffColorFilter on each image's drawable, the front icon
        // and its background separately.
        assertEquals(Color.parseColor("#E53935"), tint(truck, R.id.vehicleImg));
        assertEquals(Color.parseColor("#FDD835"), tint(truck, R.id.vehicleBackImg));
        // Comparing the truck and car assets first shows that sameAs can tell two icons apart, so
        // matching the truck asset means something.
        assertTrue(icon(truck, R.id.vehicleImg).sameAs(asset(activity, "truck")) && !asset(activity, "truck").sameAs(asset(activity, "car")));
        assertTrue(icon(truck, R.id.vehicleBackImg).sameAs(asset(activity, "ring")));

        tapRow(list, 0);
        List<String> rows = rows(list);
        // The regex allows an optional space before the hours, and " +18 h" allows one or more
        // spaces in the no-data row's time.
        assertTrue(rows.toString(), rows.get(0).matches("KamAZ 6520\\| ?1 h, 35 min ago\\|Quarry Rd, \\(700 m, GSM\\)\\|Stopped"));
        View noData = row(list, 1);
        assertTrue(rows.toString(), rows.get(1).matches("770103\\|2 d, +18 h, 40 min ago"));
        // A row with no data gets the gray time colour, a red icon tint and no background image;
        // the first row's time is yellow.
        assertEquals(activity.getColor(R.color.secondary_text_gray), ((TextView) noData.findViewById(R.id.carTime)).getCurrentTextColor());
        assertEquals(Color.RED, tint(noData, R.id.vehicleImg));
        assertEquals(View.GONE, noData.findViewById(R.id.vehicleBackImg).getVisibility());
        assertEquals(activity.getColor(R.color.secondary_text_yellow), ((TextView) row(list, 0).findViewById(R.id.carTime)).getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsWithOneIconDrawInTheirOwnColours() {
        MainActivity activity = signedIn("ivanov", "track2014");
        ListView list = list(activity);
        tapRow(list, 0);
        tapRow(list, 0);
        // KamAZ 6520 and the unnamed truck share the white truck icon
        assertEquals(Color.parseColor("#43A047"), drawnCentre(row(list, 0).findViewById(R.id.vehicleImg)));
        assertEquals(Color.RED, drawnCentre(row(list, 1).findViewById(R.id.vehicleImg)));
    }

    private static int drawnCentre(View view) {
        // The bitmap matches the view's laid-out size, so the view must already be laid out; rows
        // does that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Reads the middle pixel, e.g. (24, 24) for a 48 × 48 image, where the icon's tinted body
        // is expected.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void actionBarShowsOrganizationNameSearchFieldAndReloadItemAtDefaultSize() {
        MainActivity activity = signedIn("ivanov", "track2014");
        View bar = activity.getWindow().getDecorView();
        TextView name = (TextView) find(bar, Spinner.class).getSelectedView();
        View search = activity.findViewById(R.id.searchField);
        TextView reload = (TextView) activity.findViewById(R.id.reload_cars_menu);
        // getEllipsisStart(0) is 0 when the first line is not cut, and then the whole text counts;
        // otherwise it is the index where the ellipsis begins.
        int shown = name.getLayout().getEllipsisStart(0) == 0 ? name.length() : name.getLayout().getEllipsisStart(0);
        // The name may be shortened, but at least five characters must stay visible.
        assertTrue(name.getText() + " cut to " + shown, "North Logistics".equals(name.getText().toString()) && shown >= "North".length());
        assertTrue(search.isShown() && reload.isShown() && reload.getCompoundDrawables()[0] != null);
        // Name, search field and reload item must sit left to right without overlapping, with the
        // reload item inside the bar's width.
        assertTrue(right(name) <= left(search) && right(search) <= left(reload) && right(reload) <= bar.getWidth());
    }

    private static int left(View view) {
        int[] location = new int[2];
        // Index 0 of the location is the x offset within the window.
        view.getLocationInWindow(location);
        return location[0];
    }

    private static int right(View view) {
        return left(view) + view.getWidth();
    }

    private static Bitmap icon(View row, int image) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(image)).getDrawable()).getBitmap();
    }

    private static Bitmap asset(Activity activity, String name) throws IOException {
        // Icons are read from the app's assets under Cars/default; try-with-resources closes the
        // stream after decoding.
        try (InputStream in = activity.getAssets().open("Cars/default/" + name + ".png")) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static int tint(View row, int image) {
        return ((PorterDuffColorFilter) ((ImageView) row.findViewById(image)).getDrawable().getColorFilter()).getColor();
    }

    @Test
    public void refreshReloadsAndShowsTimeSinceUpdate() {
        MainActivity activity = signedIn("ivanov", "track2014");
        tap(activity, R.id.menu_mainactivity_refresh);
        // While a load runs, the reload item's title is the loading string; the wait ends when any
        // other title replaces it.
        assertEquals(activity.getString(R.string.loading_cars), menu(activity).findItem(R.id.reload_cars_menu).getTitle());
        await(() -> !menu(activity).findItem(R.id.reload_cars_menu).getTitle().equals(activity.getString(R.string.loading_cars)));
        assertTrue(rows(list(activity)).get(1).startsWith("Toyota Camry"));

        // The offset moves Joda's clock 125000 ms (2 min 5 s) ahead; pausing and resuming makes
        // the activity set the title again, which shows whole minutes: "2 min ago".
        DateTimeUtils.setCurrentMillisOffset(2 * 60000 + 5000);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals("2 min ago", menu(activity).findItem(R.id.reload_cars_menu).getTitle());
    }

    @Test
    public void searchFiltersLoadedCarsUnpaidAndAsksServerWhenPaid() {
        MainActivity activity = signedIn("ivanov", "track2014");
        // Before any purchase, a search matches only among the loaded rows: the number finds one
        // car, the other name finds none.
        search(activity, "100100");
        await(() -> list(activity).getCount() == 1);
        assertTrue(rows(list(activity)).get(0).startsWith("Toyota Camry"));
        search(activity, "KamAZ");
        await(() -> list(activity).getCount() == 0);

        // Recording a purchased transaction through BillingController changes the result: the same
        // name now yields one row.
        BillingController.storeTransaction(activity, new Transaction("com.agmobile.inappag.upgradegoogle", Transaction.PurchaseState.PURCHASED));
        search(activity, "KamAZ");
        await(() -> list(activity).getCount() == 1);
        assertTrue(rows(list(activity)).get(0).startsWith("KamAZ 6520"));
    }

    @Test
    public void failedCarLoadShowsCantLoadCars() {
        MainActivity activity = signedIn("petrov", "old2012");
        // This account shows a dialog after signing in; dismissing it lets shownDialog find the
        // later one.
        shownDialog().dismiss();
        // Sets the current organization directly, so the refresh loads cars for it.
        ServiceLocator.getOrganizationService().setCurrentOrganization(new Organization(1, "North Logistics", 4, false, true));
        tap(activity, R.id.menu_mainactivity_refresh);

        assertEquals(activity.getString(R.string.cant_load_cars), message(shownDialog()));
    }
}

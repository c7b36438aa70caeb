/*
 * Exercises DetailActivity for one car, reached by tapping that car's row in the main car list:
 * five tabs, the date and time range kept by IDetailService, day stepping, row dialogs and the map
 * pages they open, screen recreation, an empty day and a server error. Tabs load their lists for
 * the service's current range; tests change the range through the pickers, the day buttons or
 * directly on the service, then wait with settle, which also moves the looper clock so list
 * animations run. Map checks follow the started MapActivity's intent, read the URL its WebView
 * loaded and fetch that page from the local server to inspect its text.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.norlevex.AutoGRAPHDroid.Activities.DetailActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IDetailService;
import ru.norlevex.AutoGRAPHDroid.Domain.User;
import ru.norlevex.AutoGRAPHDroid.fragments.CarFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The car detail screen of car 100 "Toyota Camry", opened from the car list. */
public class DetailTest extends AppTestBase {
    /**
     * Midnight of the current day in the default zone, worked out once when the class loads; tests
     * expect the range to start here.
     */
    private static final DateTime TODAY = DateTime.now().withTimeAtStartOfDay();

    /** Taps the row of car 100 in the main screen's car list, as a user would. */
    private static DetailActivity openCar(MainActivity main) {
        // The car list is taken from the CarFragment found by tag, then searched for the car's row
        // by text.
        ListView cars = ((CarFragment) main.getSupportFragmentManager().findFragmentByTag("CarFragment")).getListView();
        await(() -> rows(cars).toString().contains("Toyota Camry"));
        int row = 0;
        while (!rows(cars).get(row).startsWith("Toyota Camry"))
            row++;
        // The row's child index is passed both as position and as id.
        cars.performItemClick(cars.getChildAt(row), row, row);
        return follow(main, DetailActivity.class);
    }

    private static DetailActivity detail() {
        return openCar(signedIn("ivanov", "track2014"));
    }

    /** Selects a tab and returns the list shown (the info tab has none). */
    private static ListView tab(DetailActivity activity, int index) {
        ActionBar bar = activity.getSupportActionBar();
        // Selecting a tab loads its list; for the info tab list returns null.
        bar.selectTab(bar.getTabAt(index));
        return list(activity);
    }

    /** Like await, but lets the main looper's clock run, so the list animations play. */
    private static void settle(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            // Unlike await, idleFor advances the looper's clock 100 ms per pass, so delayed
            // animation steps run; failures carry no cause.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    private static List<String> loaded(ListView list, int count) {
        // Waits for the exact row count, then returns the laid-out rows' texts.
        settle(() -> list.getCount() == count);
        return rows(list);
    }

    private static void pickDate(View field, DateTime date) {
        field.performClick();
        shadowOf(getMainLooper()).idle();
        // The latest dialog is the picker that the click just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Joda months run 1 to 12 and the picker's 0 to 11, so March (3) becomes 2.
        picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        // The positive button applies the date; the idle that follows runs what the picker's
        // listener posted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a row, returns the texts of the detail dialog that opens. */
    private static List<String> openRow(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
        AlertDialog dialog = shownDialog();
        // The dialog's object_name texts come first, then its item rows, e.g. "3" followed by
        // "Distance|46.00 km".
        List<String> texts = texts(dialog.findViewById(R.id.object_name));
        texts.addAll(rows((ListView) dialog.findViewById(R.id.items_list)));
        return texts;
    }

    /** The page the started MapActivity opens (before later scripts), fetched from the server as its WebView would. */
    private static String mapPage(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        // Only create and start run, which is enough for the WebView to record the URL it was
        // asked to load.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).create().start().get();
        String url = shadowOf((WebView) map.findViewById(R.id.mapView)).getLastLoadedUrl();
        // The page is fetched again over HTTP from that URL and decoded as UTF-8, so the test sees
        // what the server sends for it.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void confirm() {
        // The row dialog's positive button is what starts MapActivity in these tests.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void carTapOpensFiveTabsForTodayRemembersTabAndRefreshes() {
        MainActivity main = signedIn("ivanov", "track2014");
        DetailActivity activity = openCar(main);
        ActionBar bar = activity.getSupportActionBar();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < bar.getTabCount(); i++)
            titles.add(bar.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Info", "Trips", "Stops", "Checkpoints", "Refills"), titles);
        // The screen opens on tab 0, the info tab, with the range from midnight to 23:59 today.
        assertEquals(0, bar.getSelectedNavigationIndex());
        IDetailService range = ServiceLocator.getDetailService();
        assertEquals(TODAY, range.getStartTime());
        assertEquals(TODAY.withTime(23, 59, 0, 0), range.getEndTime());

        ListView trips = tab(activity, 1);
        loaded(trips, 3);
        ((ArrayAdapter<?>) trips.getAdapter()).clear();
        shadowOf(activity).clickMenuItem(R.id.menu_detailactivity_refresh);
        assertEquals(3, loaded(trips, 3).size());

        activity.finish();
        // A car opened again after finish starts on tab 1, the tab selected last.
        assertEquals(1, openCar(main).getSupportActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void infoTabShowsCarAndSetsTheRangeTheOtherTabsLoad() {
        DetailActivity activity = detail();
        List<String> info = texts(activity.findViewById(android.R.id.content));
        // The info tab's texts include the car's name, organization, number, address and the time
        // since its last data.
        assertTrue(info.toString(), info.containsAll(Arrays.asList("Toyota Camry", "North Logistics", "100100",
                "12 Harbour St, (40 m, GPS)", "3 min ago")));

        View editor = activity.findViewById(R.id.editSettingsLayout), day = activity.findViewById(R.id.firstInfoLayout);
        assertEquals(View.VISIBLE, editor.getVisibility());
        // The switch hides the range editor and shows the single-day layout.
        activity.findViewById(R.id.editSwitch).performClick();
        assertEquals(View.GONE, editor.getVisibility());
        assertEquals(View.VISIBLE, day.getVisibility());

        DateTime yesterday = TODAY.minusDays(1);
        IDetailService range = ServiceLocator.getDetailService();
        // In day mode a picked date sets the start to that day's midnight and the end to its
        // 23:59.
        pickDate(activity.findViewById(R.id.editDate), yesterday);
        assertEquals(yesterday, range.getStartTime());
        assertEquals(yesterday.withTime(23, 59, 0, 0), range.getEndTime());

        // Back in the editor, the start time is set to 6:30 and the end date to today; the end
        // time stays 23:59.
        activity.findViewById(R.id.editSwitch).performClick();
        activity.findViewById(R.id.editFromTime).performClick();
        shadowOf(getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        pickDate(activity.findViewById(R.id.editToDate), TODAY);
        assertEquals(yesterday.withTime(6, 30, 0, 0), range.getStartTime());
        assertEquals(TODAY.withTime(23, 59, 0, 0), range.getEndTime());
        // The start-time field shows the start in the locale's short time format.
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(range.getStartTime().toDate()),
                ((TextView) activity.findViewById(R.id.editFromTime)).getText().toString());

        // yesterday's trip and today's two, after the summary
        assertEquals(4, loaded(tab(activity, 1), 4).size());
    }

    @Test
    public void tripsTabListsTheDayMovesDaysAndOpensTripDialogAndTrack() throws Exception {
        DetailActivity activity = detail();
        ListView trips = tab(activity, 1);
        List<String> rows = loaded(trips, 3);
        // The first row is the summary with distance and speeds; the next rows are the day's
        // trips.
        assertTrue(rows.get(0), rows.get(0).contains("64.50 km|Max speed: 110.00 km/h|Avg speed: 50.05 km/h"));
        // The second row starts with "2 " and ends with the trip's start and end addresses.
        assertTrue(rows.get(1), rows.get(1).startsWith("2 ") && rows.get(1).endsWith("12 Harbour St, (40 m)|Central Market, (150 m)"));

        // The previous button moves the range back one day; the date label shows that day in the
        // locale's long format.
        activity.findViewById(R.id.timewidget_previousbutton).performClick();
        rows = loaded(trips, 2);
        assertTrue(rows.get(1), rows.get(1).contains("Depot, 1 Industrial Rd"));
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(TODAY.minusDays(1).toDate()),
                texts(activity.findViewById(R.id.infoTripViewTime)).get(0));
        // The date button's picker brings the range back to today.
        pickDate(activity.findViewById(R.id.timewidget_datebutton), TODAY);
        loaded(trips, 3);

        // The third row's dialog starts with "3" and includes its distance.
        List<String> dialog = openRow(trips, 2);
        assertEquals("3", dialog.get(0));
        assertTrue(dialog.toString(), dialog.contains("Distance|46.00 km"));
        confirm();
        String page = mapPage(activity);
        // The map page for one trip holds that trip only: its 10:00 point appears and the 08:00
        // trip does not.
        assertTrue(page, page.contains("Toyota Camry") && page.contains("10:00 Central Market") && !page.contains("08:00"));

        View mapButton = trips.getChildAt(1).findViewById(R.id.mapButton);
        // An ACTION_DOWN touch on a row's map button is enough to start the map for that trip.
        mapButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        page = mapPage(activity);
        assertTrue(page, page.contains("trips: ") && page.contains("08:00 12 Harbour St") && !page.contains("10:00"));
    }

    @Test
    public void nextDayLoadsTheWholeDayWhateverTimeTheRangeStarted() {
        MainActivity main = signedIn("ivanov", "track2014");
        IDetailService range = ServiceLocator.getDetailService();
        // The range is set on the service before the car opens: from 15:00 two days ago to 23:59
        // today, four rows.
        range.setStartTime(TODAY.minusDays(2).withTime(15, 0, 0, 0));
        range.setEndTime(TODAY.withTime(23, 59, 0, 0));
        ListView trips = tab(openCar(main), 1);
        loaded(trips, 4);
        trips.getRootView().findViewById(R.id.timewidget_nextbutton).performClick();
        // yesterday's 14:00 trip, after the summary
        assertEquals(2, loaded(trips, 2).size());
        // The next-day button moved the start to yesterday's midnight, not to 15:00, so the whole
        // day loads.
        assertEquals(TODAY.minusDays(1), range.getStartTime());
    }

    @Test
    public void stopsTabListsStopsAndOpensTheMapAtTheStop() throws Exception {
        DetailActivity activity = detail();
        ListView stops = tab(activity, 2);
        List<String> rows = loaded(stops, 3);
        // Stop rows end with their duration or their place and distance.
        assertTrue(rows.get(0), rows.get(0).endsWith("2 h, 25 min"));
        assertTrue(rows.get(1), rows.get(1).endsWith("Central Market, (150 m)"));

        assertTrue(openRow(stops, 1).contains("Location|Central Market, (150 m)"));
        confirm();
        String page = mapPage(activity);
        // The map opens centred on the stop's coordinates, with a stops section.
        assertTrue(page, page.contains("centre: 59.927500 30.345000") && page.contains("stops: "));
    }

    @Test
    public void checkpointsTabListsCheckpointsAndOpensTheMapAtOne() throws Exception {
        DetailActivity activity = detail();
        ListView points = tab(activity, 3);
        List<String> rows = loaded(points, 3);
        // Checkpoint rows start with their number and name, after the first row.
        assertTrue(rows.get(1), rows.get(1).startsWith("1 |Home base|"));
        assertTrue(rows.get(2), rows.get(2).startsWith("2 |Market gate|"));

        List<String> dialog = openRow(points, 2);
        assertEquals("2", dialog.get(0));
        assertTrue(dialog.toString(), dialog.contains("Checkpoint|Market gate"));
        confirm();
        String page = mapPage(activity);
        assertTrue(page, page.contains("centre: 59.927500 30.345000") && page.contains("points: "));
    }

    @Test
    public void refillsTabListsTheChosenTanksRefillsWithSummaries() throws Exception {
        DetailActivity activity = detail();
        ListView refills = tab(activity, 4);
        List<String> rows = loaded(refills, 4);
        // The first fields of the two summary rows are joined, so the check holds whichever order
        // they come in.
        String summaries = rows.get(0).split("\\|")[0] + " " + rows.get(1).split("\\|")[0];
        assertTrue(rows.toString(), summaries.contains("45.50 l") && summaries.contains("-12.00 l"));
        assertTrue(rows.get(2), rows.get(2).startsWith("1 |45.50 l|"));
        assertTrue(rows.get(3), rows.get(3).startsWith("2 |-12.00 l|"));

        Spinner tanks = (Spinner) activity.findViewById(R.id.refillSpinner);
        // Choosing the second tank reloads the tab with that tank's single refill and its summary.
        tanks.setSelection(1);
        rows = loaded(refills, 2);
        assertTrue(rows.toString(), rows.get(0).startsWith("60.00 l|") && rows.get(1).startsWith("1 |60.00 l|") && rows.get(1).endsWith("Airport fuel, (0 m)"));

        assertTrue(openRow(refills, 1).contains("Location|Airport fuel, (0 m)"));
        confirm();
        String page = mapPage(activity);
        assertTrue(page, page.contains("centre: 59.804000 30.270000") && page.contains("refills: "));
    }

    @Test
    public void pickerAndRowDialogOpenWhileTheScreenIsRecreated() {
        // A new controller is built from the detail screen's intent, so recreate acts on a screen
        // this test owns.
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class, detail().getIntent()).setup();
        // The start-date picker is open when the screen is recreated; the new screen must still
        // show the car.
        screen.get().findViewById(R.id.editFromDate).performClick();
        shadowOf(getMainLooper()).idle();
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(screen.get().findViewById(android.R.id.content)).contains("Toyota Camry"));

        ListView trips = tab(screen.get(), 1);
        loaded(trips, 3);
        openRow(trips, 1);
        screen.recreate();
        // The list is looked up again on the new activity, since recreate replaces the views; it
        // must load the same three rows.
        assertEquals(3, loaded(list(screen.get()), 3).size());
    }

    @Test
    public void emptyDayShowsEmptyListWithoutSummary() {
        DetailActivity activity = detail();
        ListView trips = tab(activity, 1);
        loaded(trips, 3);
        activity.findViewById(R.id.timewidget_nextbutton).performClick();
        // Waiting for the start to become tomorrow first ties the zero count to the next day's
        // load.
        settle(() -> ServiceLocator.getDetailService().getStartTime().equals(TODAY.plusDays(1)));
        assertEquals(0, loaded(trips, 0).size());
    }

    @Test
    public void failedLoadShowsServerMessage() {
        DetailActivity activity = detail();
        ListView trips = tab(activity, 1);
        loaded(trips, 3);
        // the server no longer knows the session
        User user = ServiceLocator.getAccountService().getCurrentUser();
        // setCurrentUser stores the user with the changed token, so the refresh sends a token the
        // server rejects.
        user.setToken("expired");
        ServiceLocator.getAccountService().setCurrentUser(user);
        shadowOf(activity).clickMenuItem(R.id.menu_detailactivity_refresh);

        AlertDialog dialog = shownDialog();
        // The error dialog has the app's error title and the server's message, and the list is
        // left empty.
        assertEquals(activity.getString(R.string.error), shadowOf(dialog).getTitle().toString());
        assertTrue(message(dialog), message(dialog).contains("Unknown token, sign in again"));
        assertEquals(0, trips.getCount());
    }
}

/*
 * Drives the map screen under Robolectric and reads what it shows. Each test signs in, triggers a
 * map action from a list row or menu item, picks up the started intent with openStarted and
 * launches MapActivity from it. The page URL the WebView opened is fetched over HTTP with page, so
 * assertions can check which vehicles, layer and flags the test server rendered. Later WebView
 * loads are read with loaded to check the JavaScript the screen sends for layer changes, volume
 * keys, track toggles and load errors. The map field is shared: each open replaces it, so helpers
 * that read map use the most recently opened screen.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.norlevex.AutoGRAPHDroid.Activities.CarActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.norlevex.AutoGRAPHDroid.CarListTest.row;
import static ru.norlevex.AutoGRAPHDroid.CarListTest.tap;
import static ru.norlevex.AutoGRAPHDroid.CarListTest.tapRow;

/** The map screen and the organizations list of the main menu; the failed map page. */
public class MapTest extends AppTestBase {
    /**
     * Set by open on each launch; it stays null until a test calls open or openStarted.
     */
    private MapActivity map;


    /** The last URL or script the map's WebView was given. */
    private static String loaded(MapActivity map) {
        // The shadow keeps only the latest loadUrl argument, so after a script has run this
        // returns that script rather than the page URL.
        return shadowOf((WebView) map.findViewById(R.id.mapView)).getLastLoadedUrl();
    }

    /**
     * Launches the map screen for the intent as Android would, keeping it in map, and returns the
     * URL its WebView opened (before the first layout, when the layer spinner runs its script).
     */
    private String open(Intent intent) {
        // Only create and start run here, so the page URL can be read before the remaining
        // lifecycle steps let the spinner's script overwrite it.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).create().start();
        String url = loaded(controller.get());
        // The same controller finishes the lifecycle, so map holds a resumed, visible activity
        // whose views and action bar the tests can use.
        map = controller.postCreate(null).resume().visible().get();
        return url;
    }

    /**
     * Runs queued main-looper work so a start triggered by a click is recorded, checks that the
     * next started activity is the map screen, then launches it. Each call takes one started
     * intent, so a test calls it once per map action, in order.
     */
    private String openStarted(Activity from) {
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** The page the server answers for a map URL. */
    private static String page(String url) throws Exception {
        // try-with-resources closes the stream even when reading fails; the body is always decoded
        // as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void touchMapButton(View row) {
        // Only an ACTION_DOWN at the origin is sent, with no ACTION_UP, so no click is produced;
        // the following openStarted still expects a map start from this touch alone.
        row.findViewById(R.id.mapButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void organizationGroupAndCarOpenTheirMapPages() throws Exception {
        // Stops are switched off before sign-in, so the flags parameter in the URL is the known
        // value asserted below.
        ServiceLocator.getSettingsService().saveShowStops(false);
        MainActivity activity = signedIn("ivanov", "track2014");
        tap(activity, R.id.menu_show_cars_on_map);
        String url = openStarted(activity);
        // The organization type and id and the default roads layer are matched as URL text; the
        // page check below shows the server received them.
        assertTrue(url, url.contains("type=0&id=1") && url.endsWith("&map=roads&flags=3"));
        String page = page(url);
        assertTrue(page, page.contains("Layer: roads, flags: 3") && page.contains("Toyota Camry") && page.contains("KamAZ 6520") && !page.contains("Taxi"));

        // The same ListView serves the next three actions; after tapRow, rows 0 and 1 are whatever
        // the list shows following that tap.
        ListView list = list(activity);
        tapRow(list, 0);
        tap(activity, R.id.menu_show_group_cars_on_map);
        page = page(openStarted(activity));
        assertTrue(page, page.contains("MAN TGX") && page.contains("KamAZ 6520") && !page.contains("Toyota"));

        touchMapButton(row(list, 0));
        page = page(openStarted(activity));
        assertTrue(page, page.contains("KamAZ 6520") && !page.contains("MAN TGX"));
        touchMapButton(row(list, 1));
        page = page(openStarted(activity));
        assertTrue(page, page.contains("MAN TGX (200201)") && !page.contains("KamAZ"));
    }

    @Test
    public void layerSpinnerAndVolumeKeysRunTheirScripts() {
        MainActivity activity = signedIn("ivanov", "track2014");
        tap(activity, R.id.menu_show_cars_on_map);
        openStarted(activity);
        // The spinner is found by type anywhere in the decor view, which includes the action bar,
        // rather than by id.
        Spinner layers = CarListTest.find(map.getWindow().getDecorView(), Spinner.class);
        assertEquals(2, layers.getCount());
        assertEquals("Roads", layers.getSelectedItem());

        // Selecting navigation item 1 both runs the layer script and stores the chosen map in the
        // map service, as the next two asserts show.
        map.getSupportActionBar().setSelectedNavigationItem(1);
        assertEquals("javascript:changeLayerByName('satellite')", loaded(map));
        assertEquals("Satellite", ServiceLocator.getMapService().getCurrentMap().getName());
        // Volume up is sent as ACTION_UP and volume down as ACTION_DOWN; each key is expected to
        // zoom on the action sent here.
        map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("javascript:$.m.zoomIn()", loaded(map));
        map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("javascript:$.m.zoomOut()", loaded(map));
    }

    @Test
    public void trackTogglesFlipSaveAndRunTheirScripts() throws Exception {
        MainActivity activity = signedIn("ivanov", "track2014");
        IMapService mapService = ServiceLocator.getMapService();
        Car car = (Car) list(activity).getItemAtPosition(1);
        // The track covers the current day: it starts at midnight and ends at 23:59, one minute
        // before the next midnight.
        DateTime day = DateTime.now().withTimeAtStartOfDay();
        // The track URL is set on the service before launch, because the intent carries only the
        // ShowTrack flag.
        mapService.setCurrentUrl(mapService.getUrlAddressForTrack(car, day, day.plusDays(1).minusMinutes(1)));
        String page = page(open(new Intent(activity, MapActivity.class).putExtra("ShowTrack", true)));
        assertTrue(page, page.contains("trips: ") && page.contains("stops: ") && page.contains("Market gate"));

        ISettingsService settings = ServiceLocator.getSettingsService();
        // Each toggle flips the saved setting and sends a script with 0 or 1 for the new state;
        // tracks and points read false after one tap, so they start on.
        tap(map, R.id.menu_mapactivity_showtrack);
        assertFalse(settings.getShowTracks());
        assertEquals("javascript:showTracks(0)", loaded(map));
        tap(map, R.id.menu_mapactivity_showpoints);
        assertFalse(settings.getShowPoints());
        assertEquals("javascript:showPoints(0)", loaded(map));
        // The second tap undoes the first, so the saved state and the last script both show stops
        // on.
        tap(map, R.id.menu_mapactivity_showstops);
        tap(map, R.id.menu_mapactivity_showstops);
        assertTrue(settings.getShowStops());
        assertEquals("javascript:showStops(1)", loaded(map));
    }

    /** Signs in and opens the organizations list from the main menu. */
    private static MainActivity organizations() {
        MainActivity activity = signedIn("ivanov", "track2014");
        ListView menu = (ListView) activity.findViewById(R.id.slide_menu).findViewById(android.R.id.list);
        int entry = rows(menu).indexOf(activity.getString(R.string.organizations));
        menu.performItemClick(row(menu, entry), entry, entry);
        // The click refills the main list with organizations; three is the count the test server
        // returns for this account.
        await(() -> list(activity).getCount() == 3);
        return activity;
    }

    @Test
    public void organizationsListOpensCarsAndMap() throws Exception {
        MainActivity activity = organizations();
        ListView list = list(activity);
        // Each row reads name|count.
        assertEquals("[North Logistics|4, City Taxi|2, Old Depot|1]", rows(list).toString());
        // Name colors differ by row: the green resource for the first, black for the second and
        // gray for the third.
        assertEquals(activity.getColor(R.color.secondary_text_green), nameColor(list, 0));
        assertEquals(Color.BLACK, nameColor(list, 1));
        assertEquals(Color.GRAY, nameColor(list, 2));

        // The row click opens a separate CarActivity; the map button below is still pressed on the
        // main list, whose row 2 is the third organization.
        list.performItemClick(row(list, 1), 1, 1);
        CarActivity cars = follow(activity, CarActivity.class);
        await(() -> list(cars) != null && list(cars).getCount() > 0);
        assertTrue(rows(list(cars)).toString(), rows(list(cars)).get(0).startsWith("NIGHT SHIFT|1") && rows(list(cars)).get(1).startsWith("Taxi 12"));

        touchMapButton(row(list, 2));
        String page = page(openStarted(activity));
        assertTrue(page, page.contains("Bus 5") && !page.contains("Taxi"));
    }

    @Test
    public void organizationCarsShowTheOrganizationNameAndTheGroupNameInAGroup() {
        MainActivity activity = organizations();
        list(activity).performItemClick(row(list(activity), 1), 1, 1);
        CarActivity cars = follow(activity, CarActivity.class);
        await(() -> list(cars) != null && list(cars).getCount() > 0);
        assertEquals("City Taxi", cars.getSupportActionBar().getTitle());

        // Tapping the first row, a group, changes the title to the group name, which keeps its own
        // casing while the row shows it in capitals.
        tapRow(list(cars), 0);
        assertEquals("Night shift", cars.getSupportActionBar().getTitle());
    }

    private static int nameColor(ListView list, int position) {
        // Reads the text color of the groupName view, which organization rows use for their name.
        return ((TextView) row(list, position).findViewById(R.id.groupName)).getCurrentTextColor();
    }

    @Test
    public void failedMapPageShowsNetworkError() {
        MainActivity activity = signedIn("ivanov", "track2014");
        tap(activity, R.id.menu_show_cars_on_map);
        String url = openStarted(activity);
        WebView webView = (WebView) map.findViewById(R.id.mapView);
        // Calls the client's error callback directly with a connection error for the page URL, so
        // no real network failure is needed.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "Connection refused", url);

        // The dialog message must equal the network_error string exactly.
        assertEquals(map.getString(R.string.network_error), message(shownDialog()));
    }
}

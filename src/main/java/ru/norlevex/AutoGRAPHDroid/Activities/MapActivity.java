/*
 * Shows a MapFragment with an action-bar spinner of the maps from the map service. When started
 * with a true "ShowTrack" extra it also offers a menu of track, point and stop toggles. Spinner
 * positions index the maps field, so a selection loads maps.get(position) into the fragment. The
 * toggles read their state from the settings service in onPrepareOptionsMenu, write it back when
 * tapped and apply it to the fragment. The volume keys are taken over for zooming.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Map;
import ru.norlevex.AutoGRAPHDroid.fragments.MapFragment;

/**
 *   Map Activity.
 */
public class MapActivity extends AbstractionFragmentActivity implements ActionBar.OnNavigationListener {
    /**
     * Found by tag on recreation, so the existing fragment and its map state are kept.
     */
    private MapFragment mapFragment;
    /**
     * Same order as the spinner entries, which lets a spinner position index it directly.
     */
    private List<Map> maps;
    // true, if show car track
    private boolean showingTrack;

    private ISettingsService settingsService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // long argument selects the Sherlock overload
        requestWindowFeature((long) Window.FEATURE_PROGRESS);
        // The window feature request just above must come before content exists, hence its place
        // ahead of super.onCreate.
        super.onCreate(savedInstanceState);

        // get settings and map services
        settingsService = ServiceLocator.getSettingsService();
        IMapService mapService = ServiceLocator.getMapService();
        maps = mapService.getMaps();

        // prepare spinner for choosing map
        List<String> mapNames = new ArrayList<String>();
        for (Map map : maps) {
            mapNames.add(map.getName());
        }

        Context context = getSupportActionBar().getThemedContext();
        ArrayAdapter<String> directionAdapter = new ArrayAdapter<String>(context,
                R.layout.sherlock_spinner_item, mapNames);
        directionAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        getSupportActionBar().setListNavigationCallbacks(directionAdapter, this);
        // Preselects the map service's current map; indexOfMap falls back to position 0 when that
        // map is not in the list.
        getSupportActionBar().setSelectedNavigationItem(indexOfMap(mapService.getCurrentMap()));

        // get ActionBar and set up it
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.notification_map));

        // get fragment or create new
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("MapFragment");

        Intent intent = getIntent();
        // Read before the fragment check so the flag applies on both the new-fragment and
        // reused-fragment paths.
        showingTrack = intent.getBooleanExtra("ShowTrack", false);
        if (mapFragment == null) {
            mapFragment = new MapFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(android.R.id.content, mapFragment, "MapFragment");
            ft.commit();
        }

        // define if show car track
        if (showingTrack) {
            // Missing "Lat" and "Lng" extras default to 0.0 and a missing "GoToLocation" to false;
            // all three go to initLocation together, on every creation that shows a track.
            Boolean goToLocation = intent.getBooleanExtra("GoToLocation", false);
            Double lat = intent.getDoubleExtra("Lat", 0);
            Double lng = intent.getDoubleExtra("Lng", 0);
            mapFragment.showTrack = showingTrack;
            mapFragment.initLocation(goToLocation, lat, lng);
        }
    }

    @Override
    protected DialogInterface.OnClickListener getConnectionDialogListener() {
        return null;
    }

    /**
     * Get index of map.
     *
     * @param map - current map
     * @return index
     */
    private int indexOfMap(Map map) {
        // Maps are matched by getValue() rather than identity; with values [a, b, c] and a current
        // map of value c the result is 2, and an unmatched map gives 0.
        for (int i = 0; i < maps.size(); i++) {
            if (maps.get(i).getValue().equals(map.getValue())) {
                return i;
            }
        }
        return 0;
    }

    // Map selection item
    // itemPosition will change as map selector dialog fires
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Loads the map at the same position in the maps field, which matches the spinner order.
        // A selection reported during onCreate comes before the fragment exists; it reads the current map itself.
        if (mapFragment == null) return true;
        mapFragment.loadCurrentMap(maps.get(itemPosition));
        return true;
    }

    // volume keys zoom the map
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        // Both volume keys return true for every action, so the system volume is not changed here;
        // zoom-in fires on key release and zoom-out on key press, giving one step per physical
        // press.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    mapFragment.zoomInMap();
                }
                ret = true;
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    mapFragment.zoomOutMap();
                }
                ret = true;
                break;

            default:
                // All other keys keep their default handling.
                ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        // Track toggles exist only when the activity was opened to show a track; otherwise the
        // menu stays empty.
        if (showingTrack) {
            inflater.inflate(R.menu.menu_mapactivity, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        boolean ret = false;
        // Each toggle's checked state and icon are refreshed from saved settings every time the
        // menu is prepared; returning false when no track is shown keeps the empty menu hidden.
        if (showingTrack) {
            MenuItem itemShowPoints = menu.findItem(R.id.menu_mapactivity_showpoints);
            setMenuItemChecked(itemShowPoints, settingsService.getShowPoints(),
                    R.drawable.btn_hide_points, R.drawable.btn_show_points);

            MenuItem itemShowStops = menu.findItem(R.id.menu_mapactivity_showstops);
            setMenuItemChecked(itemShowStops, settingsService.getShowStops(),
                    R.drawable.btn_hide_stops, R.drawable.btn_show_stops);

            MenuItem itemShowTrack = menu.findItem(R.id.menu_mapactivity_showtrack);
            setMenuItemChecked(itemShowTrack, settingsService.getShowTracks(),
                    R.drawable.btn_hide_track, R.drawable.btn_show_track);
            ret = true;
        }

        return ret;

    }

    /**
     * Set checked to menu item and change icon.
     *
     * @param item - menu item
     * @param checked - flag
     * @param idShowIcon - icon for checked item
     * @param idHideIcon - icon for unchecked item
     */
    private static void setMenuItemChecked(MenuItem item, boolean checked, int idShowIcon, int idHideIcon) {
        // The icon follows the state just set; callers pass the hide drawable as idShowIcon, so a
        // checked toggle shows its hide icon and an unchecked one its show icon.
        item.setChecked(checked);
        int buttonIcon;
        if (item.isChecked()) {
            buttonIcon = idShowIcon;
        } else {
            buttonIcon = idHideIcon;
        }
        item.setIcon(buttonIcon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.menu_mapactivity_showtrack:
                // Flipping the item first matters: the save and fragment calls that follow read
                // item.isChecked(), so both receive the new state.
                setMenuItemChecked(item, !item.isChecked(), R.drawable.btn_hide_track, R.drawable.btn_show_track);
                settingsService.saveShowTrack(item.isChecked());
                mapFragment.showTrack(item.isChecked());
                break;

            case R.id.menu_mapactivity_showpoints:
                setMenuItemChecked(item, !item.isChecked(), R.drawable.btn_hide_points, R.drawable.btn_show_points);
                settingsService.saveShowPoints(item.isChecked());
                mapFragment.showPoints(item.isChecked());
                break;

            case R.id.menu_mapactivity_showstops:
                setMenuItemChecked(item, !item.isChecked(), R.drawable.btn_hide_stops, R.drawable.btn_show_stops);
                settingsService.saveShowStops(item.isChecked());
                mapFragment.showStops(item.isChecked());
                break;

            default:
                break;
            }

        // Every item, unknown ones included, is reported as handled, and super is never called.
        return true;
    }

}

/*
 * Shows the preferences screen from R.xml.preferences, seeds each field from the settings service
 * and registers onPreferenceChange on every field. Login, domain, password and the password-saving
 * flag are written back to the settings service when changed. Login and domain also show their
 * stored value as a summary. The password field gets no summary, so its value is not displayed on
 * the screen.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Map;

/**
 * Preferences Activity.
 */
public class PreferencesActivity extends SherlockPreferenceActivity implements Preference.OnPreferenceChangeListener {
    private ISettingsService settingsService;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // display options in action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.settings);

        // Must run before any findPreference call, which looks keys up in the hierarchy this
        // inflates.
        addPreferencesFromResource(R.xml.preferences);

        // set up preferences
        settingsService = ServiceLocator.getSettingsService();
        EditTextPreference loginPref = (EditTextPreference)findPreference(getResources().getString(R.string.key_password_login));
        loginPref.setOnPreferenceChangeListener(this);
        // Text and summary both come from the service, so the field shows what the service holds.
        loginPref.setText(settingsService.getLogin());
        loginPref.setSummary(settingsService.getLogin());

        EditTextPreference domainPref = (EditTextPreference)findPreference(getResources().getString(R.string.key_password_domain));
        domainPref.setOnPreferenceChangeListener(this);
        domainPref.setText(settingsService.getDomain());
        domainPref.setSummary(settingsService.getDomain());

        EditTextPreference passwordPref = (EditTextPreference)findPreference(getResources().getString(R.string.key_password_password));
        passwordPref.setOnPreferenceChangeListener(this);
        // No summary is set for the password, so only its edit dialog holds the value.
        passwordPref.setText(settingsService.getPassword());

        CheckBoxPreference passwordStatePref = (CheckBoxPreference)findPreference(getResources().getString(R.string.key_password_state));
        passwordStatePref.setOnPreferenceChangeListener(this);
        passwordStatePref.setChecked(settingsService.getPasswordState());

        EditTextPreference mapPref = (EditTextPreference)findPreference(getResources().getString(R.string.key_map_name));
        mapPref.setOnPreferenceChangeListener(this);
        // Shows the current map's name both as the edit text and as the summary.
        Map currentMap = settingsService.getCurrentMap();
        if (currentMap != null) {
            mapPref.setText(currentMap.getName());
            mapPref.setSummary(currentMap.getName());
        }

        // The three display toggles start from the same settings the map screen's track menu
        // reads.
        CheckBoxPreference showPointPref = (CheckBoxPreference)findPreference(getResources().getString(R.string.key_show_points));
        showPointPref.setOnPreferenceChangeListener(this);
        showPointPref.setChecked(settingsService.getShowPoints());

        CheckBoxPreference showTrackPref = (CheckBoxPreference)findPreference(getResources().getString(R.string.key_show_track));
        showTrackPref.setOnPreferenceChangeListener(this);
        showTrackPref.setChecked(settingsService.getShowTracks());

        CheckBoxPreference showStopsPref = (CheckBoxPreference)findPreference(getResources().getString(R.string.key_show_stops));
        showStopsPref.setOnPreferenceChangeListener(this);
        showStopsPref.setChecked(settingsService.getShowStops());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Keys are matched against the same string resources used to look the preferences up in
        // onCreate; each matched text field saves through the service and then reads the value
        // back for its summary.
        if (getResources().getString(R.string.key_password_login).equals(preference.getKey())) {
            settingsService.saveLogin((String)newValue);
            EditTextPreference loginPref = (EditTextPreference)preference;
            loginPref.setSummary(settingsService.getLogin());
        } else if (getResources().getString(R.string.key_password_domain).equals(preference.getKey())) {
            settingsService.saveDomain((String)newValue);
            EditTextPreference domainPref = (EditTextPreference)preference;
            domainPref.setSummary(settingsService.getDomain());
        } else if (getResources().getString(R.string.key_password_password).equals(preference.getKey())) {
            // Password changes are saved without touching any summary.
            settingsService.savePassword((String)newValue);
        } else if (getResources().getString(R.string.key_password_state).equals(preference.getKey())) {
            settingsService.savePasswordState((Boolean)newValue);
        }
        // Returning true accepts every change, so the preference also keeps the new value; keys
        // with no branch above, such as the map and display toggles, are not written to the
        // settings service here.
        return true;
    }
}

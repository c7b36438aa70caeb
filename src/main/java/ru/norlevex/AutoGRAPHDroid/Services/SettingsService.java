/*
 * Keeps the app's settings and current selections in one SharedPreferences file, "MAIN_SETTINGS",
 * opened from the application context. Each setting has a getter and a saver on its own key.
 * Strings, booleans and ints are stored directly. Objects are stored as JSON: maps use a new Gson,
 * while account, user, car, groups and organization use GsonUtils.getGson(). Savers write with
 * commit(), so the value is on disk when they return. Getters fall back to null for objects, an
 * empty string for text, and a default chosen per key for flags.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.AutoGRAPHApp;
import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Map;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.Domain.ServerVersion;
import ru.norlevex.AutoGRAPHDroid.Domain.User;
import ru.norlevex.AutoGRAPHDroid.Utils.GsonUtils;

import unnamed.MapListTypeToken;

public class SettingsService implements ISettingsService {
    
    private SharedPreferences preferences;
    /**
     * A fixed version returned by compatibleServerVersion; it is never read from or written to
     * preferences.
     */
    private final ServerVersion serverVersion = new ServerVersion("2013.5.1.0");
    
    public static final String kDomainKey = "domain";
    public static final String kPasswordKey = "password";
    public static final String kLoginNameKey = "login";
    public static final String kSavePassword = "savePassword";
    public static final String kShowStops = "showStops";
    public static final String kShowTracks = "showTracks";

    public static final String kCurrentAccount = "currentAccount";
    public static final String kCurrentUser = "currentUser";
    public static final String kCurrentCar = "currentCar";
    public static final String kCurrentGroup = "currentGroup";
    public static final String kCurrentUrl = "currentUrl";

    public static final String kDefaultMap = "defaultMap";
    public static final String kMaps = "mapsObjects";
    /**
     * The stored key is the literal text "kCurrentMap", so changing this string would leave saved
     * current maps unreadable.
     */
    public static final String kCurrentMap = "kCurrentMap";
    
    public static final String kParentGroup = "parentGroup";
    public static final String kCurrentOrg = "currentOrg";
    
    public SettingsService(){
        // MODE_MULTI_PROCESS asks Android to reload the file when another process has changed it.
        preferences = AutoGRAPHApp.getAppContext().getSharedPreferences("MAIN_SETTINGS", Context.MODE_MULTI_PROCESS);
    }
    
    @Override
    public Map getCurrentMap()
    {
        Map map = null;
        // Null means no map was saved. Invalid JSON makes Gson throw instead of returning null.
        String mapVal = preferences.getString(kCurrentMap, null);
        if(mapVal != null)
        {
            Gson gson = new Gson();
            map = gson.fromJson(mapVal, Map.class);
        }
        return map;
    }
    
    @Override
    public void saveCurrentMap(Map map)
    {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // Saving null stores the JSON text "null", and Gson reads that back as null, so
        // getCurrentMap then returns null.
        String mapJson = gson.toJson(map);
        editor.putString(kCurrentMap, mapJson);
        editor.commit();
    }
    
    @Override
    public List<Map> getMaps()
    {
        List<Map> maps = null;
        String mapsData = preferences.getString(kMaps, null);
        if(mapsData != null)
        {
            Gson gson = new Gson();
            // The Type from MapListTypeToken tells Gson what the list holds. A plain List class
            // would not carry that.
            Type type = new MapListTypeToken(this).getType();
            maps = gson.fromJson(mapsData, type);
        }
        return maps;
    }
    
    @Override
    public void saveMaps(List<Map> maps)
    {

        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String mapJson = gson.toJson(maps);
        editor.putString(kMaps, mapJson);
        editor.commit();
    }
    
    @Override
    public String getLogin()
    {
        // Returns an empty string, not null, when no login was saved; password and domain behave
        // the same way.
        String username = preferences.getString(kLoginNameKey, "");
        return username;
    }
    
    @Override
    public void saveLogin(String login)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(kLoginNameKey, login);
        editor.commit();
    }
    
    @Override
    public String getPassword()
    {
        String password = preferences.getString(kPasswordKey, "");
        return password;
    }
    
    @Override
    public void savePassword(String password)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(kPasswordKey, password);
        editor.commit();
    }
    
    @Override
    public String getDomain()
    {
        String domain = preferences.getString(kDomainKey, "");
        return domain;
    }
    
    @Override
    public void saveDomain(String domain)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(kDomainKey, domain);
        editor.commit();
    }
    
    @Override
    public boolean getPasswordState()
    {
        // Defaults to false, so the password is not kept until the user opts in.
        boolean savePassword = preferences.getBoolean(kSavePassword, false);
        return savePassword;
    }
    
    @Override
    public void savePasswordState(boolean save)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(kSavePassword, save);
        editor.commit();
    }
    
    @Override
    public boolean getShowStops()
    {
        // Stops, points and tracks all default to shown (true) until a value is saved.
        boolean showStops = preferences.getBoolean(kShowStops, true);
        return showStops;
    }
    
    @Override
    public void saveShowStops(boolean show)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(kShowStops, show);
        editor.commit();
    }

    private static final String kShowPoints = "showPoints";

    @Override
    public boolean getShowPoints() {
        boolean showPoints = preferences.getBoolean(kShowPoints, true);
        return showPoints;
    }

    @Override
    public void saveShowPoints(boolean show) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(kShowPoints, show);
        editor.commit();

    }

    @Override
    public boolean getShowTracks() {
        // Reads kShowTracks even though the local variable is named showStops.
        boolean showStops = preferences.getBoolean(kShowTracks, true);
        return showStops;
    }
    
    @Override
    public void saveShowTrack(boolean show)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(kShowTracks, show);
        editor.commit();
    }
    
    @Override
    public void saveCurrentAccount(Account account)
    {
        SharedPreferences.Editor editor = preferences.edit();
        // Objects written with GsonUtils.getGson() must be read with the same instance, because
        // its settings decide the JSON format.
        String accountJson = GsonUtils.getGson().toJson(account);
        editor.putString(kCurrentAccount, accountJson);
        editor.commit();
    }
    
    @Override
    public Account getCurrentAccount()
    {
        Account account = null;
        String accountJson = preferences.getString(kCurrentAccount, null);
        
        if(accountJson != null)
        {
            account = GsonUtils.getGson().fromJson(accountJson, Account.class);
        }
        return account;
    }

    @Override
    public void saveUser(User user) {
        SharedPreferences.Editor editor = preferences.edit();
        String val = GsonUtils.getGson().toJson(user);
        editor.putString(kCurrentUser, val);
        editor.commit();
    }

    @Override
    public User getUser() {
        User user = null;
        String json = preferences.getString(kCurrentUser, null);

        if(json != null)
        {
            user = GsonUtils.getGson().fromJson(json, User.class);
        }
        return user;
    }
    
    @Override
    public void saveCurrentCar(Car car)
    {
        SharedPreferences.Editor editor = preferences.edit();
        String val = GsonUtils.getGson().toJson(car);
        editor.putString(kCurrentCar, val);
        editor.commit();
    }
    
    @Override
    public Car getCurrentCar()
    {
        Car car = null;
        String json = preferences.getString(kCurrentCar, null);
        
        if(json != null)
        {
            car = GsonUtils.getGson().fromJson(json, Car.class);
        }
        return car;
    }
    
    @Override
    public void saveCurrentGroup(CarGroup group)
    {
        SharedPreferences.Editor editor = preferences.edit();
        String val = GsonUtils.getGson().toJson(group);
        editor.putString(kCurrentGroup, val);
        editor.commit();
    }
    
    @Override
    public CarGroup getCurrentGroup()
    {
        CarGroup group = null;
        String json = preferences.getString(kCurrentGroup, null);
        
        if(json != null)
        {
            group = GsonUtils.getGson().fromJson(json, CarGroup.class);
        }
        return group;
    }
    
    @Override
    public void saveParentGroup(CarGroup group)
    {
        SharedPreferences.Editor editor = preferences.edit();
        String val = GsonUtils.getGson().toJson(group);
        // The parent group has its own key, so saving it leaves the current group untouched.
        editor.putString(kParentGroup, val);
        editor.commit();
    }
    
    @Override
    public CarGroup getParentGroup()
    {
        CarGroup group = null;
        String json = preferences.getString(kParentGroup, null);
        
        if(json != null)
        {
            group = GsonUtils.getGson().fromJson(json, CarGroup.class);
        }
        return group;
    }
    
    @Override
    public void saveCurrentOrg(Organization org)
    {
        SharedPreferences.Editor editor = preferences.edit();
        String val = GsonUtils.getGson().toJson(org);
        editor.putString(kCurrentOrg, val);
        editor.commit();
    }
    
    @Override
    public Organization getCurrentOrg()
    {
        Organization org = null;
        String json = preferences.getString(kCurrentOrg, null);
        
        if(json != null)
        {
            org = GsonUtils.getGson().fromJson(json, Organization.class);
        }
        return org;
    }

    @Override
    public void saveCurrentUrl(String url) {
        // A null url is stored as an empty string, so getCurrentUrl returns "" whether the value
        // was never set or was set to null.
        url = (url == null)? "" : url;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(kCurrentUrl, url);
        editor.commit();
    }

    @Override
    public String getCurrentUrl() {
        String url = preferences.getString(kCurrentUrl, "");
        return (url == null)? "" : url;
    }
    
    @Override
    public ServerVersion compatibleServerVersion()
    {
        return this.serverVersion;
    }
    
    private final static String key_last_opened = "lastOpenedDetailTab";
    
    @Override
    public int getLastOpenedDetailTab()
    {
        // Defaults to tab index 0 when none was saved.
        int index = preferences.getInt(key_last_opened, 0);
        return index;
    }
    @Override
    public void saveLastOpenedDetailTab(int index)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key_last_opened, index);
        editor.commit();
    }

    @Override
    public boolean isProductPurchase(String productId) {
        // The product id itself is the preference key, stored in the same file as the settings
        // above. It stays false until saveInAppPurchaseSecurity records it.
        boolean purchased = preferences.getBoolean(productId, false);
        return purchased;
    }

    @Override
    public void saveInAppPurchaseSecurity(String productId, boolean isPurchased) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(productId, isPurchased);
        editor.commit();
    }

    @Override
    public void saveProductIsRestored() {
        SharedPreferences.Editor editor = preferences.edit();
        // This flag is only ever set to true here; nothing in this class clears it.
        editor.putBoolean("IsProductRestored", true);
        editor.commit();
    }

    @Override
    public boolean productIsRestored() {
        return preferences.getBoolean("IsProductRestored", false);
    }
}

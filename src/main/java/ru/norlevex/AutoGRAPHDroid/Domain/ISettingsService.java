/*
 * Contract for persisting settings and reading them back, mostly as save and get pairs. It covers
 * the login, password, domain and password state, and the user. It also covers the current
 * organization, group, parent group, car, account, URL and map, and the list of maps. Purchase
 * flags are kept per product id, along with a restored flag. Show flags cover points, stops and
 * tracks, and the last opened detail tab is kept as an int.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import java.util.List;

public interface ISettingsService {

    void saveLogin(String login);
    String getLogin();
    void savePassword(String password);
    String getPassword();
    void saveDomain(String domain);
    String getDomain();
    void savePasswordState(boolean showButtons);
    boolean getPasswordState();
    User getUser();
    void saveUser(User user);
    void saveCurrentGroup(CarGroup group);
    CarGroup getCurrentGroup();
    void saveCurrentOrg(Organization organization);
    Organization getCurrentOrg();
    void saveCurrentCar(Car car);
    Car getCurrentCar();
    void saveCurrentAccount(Account account);
    Account getCurrentAccount();
    void saveCurrentUrl(String url);
    String getCurrentUrl();
    void saveParentGroup(CarGroup group);
    CarGroup getParentGroup();
    void saveMaps(List<Map> maps);
    List<Map> getMaps();
    Map getCurrentMap();
    void saveCurrentMap(Map map);
    /**
     * Has no save counterpart; the returned ServerVersion can be checked against another version
     * with lessThan.
     */
    ServerVersion compatibleServerVersion();
    void saveInAppPurchaseSecurity(String productId, boolean isPurchase);
    boolean isProductPurchase(String productId);
    void saveProductIsRestored();
    boolean productIsRestored();
    void saveShowPoints(boolean state);
    boolean getShowPoints();
    void saveShowStops(boolean state);
    boolean getShowStops();
    void saveShowTrack(boolean state);
    boolean getShowTracks();
    void saveLastOpenedDetailTab(int tabId);
    int getLastOpenedDetailTab();
}

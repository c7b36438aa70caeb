/*
 * Implements the settings interface by keeping the current map, the map list, login, password and
 * domain in instance fields, so values last only as long as the object and nothing is written to
 * storage. For those five pairs, each save method stores the reference and the matching getter
 * returns it. Every other getter returns a fixed value: true for the password state and the three
 * display flags, null for object and URL lookups, 0 for the detail tab and false for purchase
 * checks. Their save methods ignore the argument.
 */
package ru.norlevex.AutoGRAPHDroid.MoqServices;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Map;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.Domain.ServerVersion;
import ru.norlevex.AutoGRAPHDroid.Domain.User;

public class MoqSettingsService implements ISettingsService {

    /**
     * Null until saveCurrentMap is called; MapService.urlWithMap dereferences getCurrentMap(), so
     * a map must be saved first, and AccountService.applyMaps saves the first list entry while
     * this is still null.
     */
    private Map map;
    private List<Map> maps;
    /**
     * Login, password and domain start as empty strings, so their getters return non-null values
     * until a null is saved.
     */
    private String login = "";
    private String password = "";
    private String domain = "";


    @Override
    public Map getCurrentMap(){return map;}

    @Override
    public void saveCurrentMap(Map map) {this.map = map;}

    @Override
    public List<Map> getMaps() {
        return maps;
    }

    @Override
    public void saveMaps(List<Map> maps) {
        this.maps = maps;
    }

    @Override
    public String getLogin() {
        return login;
    }

    @Override
    public void saveLogin(String login) {
        this.login = login;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void savePassword(String password) {
        this.password = password;
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public void saveDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public boolean getPasswordState() {
        return true;
    }

    @Override
    public void savePasswordState(boolean checked) {

    }

    /**
     * Points, tracks and stops all report true, so MapService.urlWithMap always builds flags 1 | 2
     * | 4 = 7 from this class.
     */
    @Override
    public boolean getShowStops() {
        return true;
    }

    @Override
    public void saveShowStops(boolean checked) {

    }

    @Override
    public boolean getShowPoints() {
        return true;
    }

    @Override
    public void saveShowPoints(boolean checked) {

    }

    @Override
    public boolean getShowTracks() {
        return true;
    }

    @Override
    public void saveShowTrack(boolean checked) {

    }

    @Override
    public void saveUser(User currentUser) {

    }

    /**
     * Always null, so AccountService.userIsLogged reports false with this class.
     */
    @Override
    public User getUser() {
        return null;
    }

    @Override
    public void saveCurrentCar(Car car) {

    }

    @Override
    public Car getCurrentCar() {
        return null;
    }

    @Override
    public void saveCurrentGroup(CarGroup carGroup) {

    }

    @Override
    public CarGroup getCurrentGroup() {
        return null;
    }

    @Override
    public void saveParentGroup(CarGroup carGroup) {

    }

    @Override
    public CarGroup getParentGroup() {
        return null;
    }

    @Override
    public void saveCurrentOrg(Organization selectedOrganization) {

    }

    @Override
    public Organization getCurrentOrg() {
        return null;
    }

    @Override
    public void saveCurrentUrl(String baseUrl) {

    }

    @Override
    public String getCurrentUrl() {
        return null;
    }

    @Override
    public void saveCurrentAccount(Account account) {

    }

    @Override
    public Account getCurrentAccount() {
        return null;
    }

    @Override
    public ServerVersion compatibleServerVersion() {
        return null;
    }

    @Override
    public int getLastOpenedDetailTab() {
        return 0;
    }

    @Override
    public void saveLastOpenedDetailTab(int tab) {

    }

    /**
     * Returns false for every product name.
     */
    @Override
    public boolean isProductPurchase(String unavailableNotPurchasedSubscription) {
        return false;
    }

    @Override
    public boolean productIsRestored() {
        return false;
    }

    @Override
    public void saveProductIsRestored() {

    }

    @Override
    public void saveInAppPurchaseSecurity(String product, boolean isPurchased) {

    }
}

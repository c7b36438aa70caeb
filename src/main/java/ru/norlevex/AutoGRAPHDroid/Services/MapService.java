/*
 * Produces map page URLs and JavaScript snippets for the map view, and stores map selection
 * through the settings service. Last-position URLs come from RequestBuilder with the current
 * user's domain and token, coded 0 for an organization, 1 for a car group and 2 for a car.
 * urlWithMap appends the current map's value and a display-flag bitmask built from the settings,
 * and getCurrentUrl passes the stored URL through it.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Domain.IAccountService;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Map;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.Domain.User;
import ru.norlevex.AutoGRAPHDroid.MapK.RequestBuilder;
import ru.norlevex.AutoGRAPHDroid.Utils.DateTimeUtils;

public class MapService implements IMapService {

    private IAccountService accountService;
    ISettingsService settingsService;

    /**
     * Both services are resolved here, so the service locator must supply them before this object
     * is created.
     */
    public MapService(){
        settingsService = ServiceLocator.getSettingsService();
        accountService = ServiceLocator.getAccountService();
    }

    @Override
    public String getCurrentUrl() {
        // Requires a saved current map, since urlWithMap dereferences it.
        String url = settingsService.getCurrentUrl();
        return urlWithMap(url);
    }

    @Override
    public void setCurrentUrl(String baseUrl) {
        settingsService.saveCurrentUrl(baseUrl);
    }

    @Override
    public void saveCurrentMap(Map map) {
        settingsService.saveCurrentMap(map);
    }

    @Override
    public Map getCurrentMap() {
        return settingsService.getCurrentMap();
    }

    @Override
    public void setMaps(List<Map> maps) {
        settingsService.saveMaps(maps);
    }

    @Override
    public List<Map> getMaps() {
       return settingsService.getMaps();
    }

    @Override
    public String getUrlAddressForOrganization(Organization organization) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().lastPosition(user.getDomain(), organization.getId(), 0, user.getToken());
    }

    @Override
    public String getUrlAddressForCar(Car car) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().lastPosition(user.getDomain(), car.getId(), 2, user.getToken());
    }

    @Override
    public String getUrlAddressForGroupCar(CarGroup carGroup) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().lastPosition(user.getDomain(), carGroup.getId(), 1, user.getToken());
    }

    @Override
    public String getUrlAddressForTrack(Car car, DateTime startDate, DateTime endDate) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().track(user.getDomain(), car.getId(), startDate, endDate, user.getToken());
    }

    @Override
    public String getUrlAddressForInfo(Car car, DateTime startDate, DateTime endDate) {
        // Info, stops, trips and control points all delegate here, so any change to
        // getUrlAddressForTrack affects all four.
        return getUrlAddressForTrack(car, startDate, endDate);
    }

    @Override
    public String getUrlAddressForStops(Car car, DateTime startDate, DateTime endDate) {
        return getUrlAddressForTrack(car, startDate, endDate);
    }

    @Override
    public String getUrlAddressForTrips(Car car, DateTime startDate, DateTime endDate) {
        return getUrlAddressForTrack(car, startDate, endDate);
    }

    @Override
    public String getUrlAddressForControlPoints(Car car, DateTime startDate, DateTime endDate) {
        return getUrlAddressForTrack(car, startDate, endDate);
    }


    @Override
    public String urlWithMap(String url) {
        // Bits: points 1, tracks 2, stops 4; with points and stops shown and tracks hidden this
        // gives 1 | 0 | 4 = 5.
        int value = (settingsService.getShowPoints() ? 1 : 0) |  (settingsService.getShowTracks() ? 2 : 0) | (settingsService.getShowStops() ? 4 : 0);
        // Parameters are appended with '&', not '?'; for url "u?x=1", map value "m" and flags 5
        // the result is "u?x=1&map=m&flags=5".
        return String.format("%s&map=%s&flags=%d", url, getCurrentMap().getValue(), value);
    }

    @Override
    public String scriptChangeMap(Map map) {
        // A map whose value is "m" yields changeLayerByName('m').
        return String.format("changeLayerByName('%s')", map.getValue());
    }

    @Override
    public String zoomIn() {
        // A fixed script; String.format has no arguments to substitute here.
        return String.format("$.m.zoomIn()");
    }

    @Override
    public String zoomOut() {
        return String.format("$.m.zoomOut()");
    }

    @Override
    public String scriptShowPoints(int showPoints) {
        return String.format("showPoints(%d)", showPoints);
    }

    @Override
    public String scriptShowTrack(int showTracks) {
        return String.format("showTracks(%d)", showTracks);
    }

    @Override
    public String scriptShowStops(int showStops) {
        return String.format("showStops(%d)", showStops);
    }

    @Override
    public String scriptShowPolygons(int showPolygons) {
        return String.format("showPolygons(%d)", showPolygons);
    }

    @Override
    public String scriptShowLocation(double latitude, double longitude, int zoom) {
        // Locale.US keeps a dot as the decimal separator; %f prints six decimals, so 55.75, 37.6
        // and zoom 12 give mapGoto(55.750000,37.600000,12).
        return String.format(Locale.US, "mapGoto(%f,%f,%d)", latitude, longitude, zoom);
    }

    @Override
    public String scriptInitCarTrack(int carID, DateTime startDate, DateTime endDate) {
        // Both dates are formatted by DateTimeUtils.getMapDateTimeString and quoted as strings for
        // initTrack.
        return String.format("initTrack(%d,'%s','%s')", carID, DateTimeUtils.getMapDateTimeString(startDate), DateTimeUtils.getMapDateTimeString(endDate));
    }

    @Override
    public String goToMap(String baseUrl, double latitude, double longitude) {
        // Coordinates also use Locale.US for a dot separator, and are appended with '&' in the
        // same way as urlWithMap.
        return String.format(Locale.US, "%s&latitude=%f&longitude=%f", baseUrl, latitude, longitude);
    }



}

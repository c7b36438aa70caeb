/*
 * Contract for building the strings that drive the map view. It builds URL addresses for an
 * organization, a car group, a car, or a car over a time range, and script strings for zoom,
 * points, track, stops, polygons, location and map change. It also keeps the current map, the list
 * of maps and the current URL.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import java.util.List;

import org.joda.time.DateTime;

public interface IMapService {

    Map getCurrentMap();
    void saveCurrentMap(Map map);
    List<Map>getMaps();
    void setMaps(List<Map> maps);

    String goToMap(String url, double lat,double lng);

    String getCurrentUrl();

    void setCurrentUrl(String url);

    String getUrlAddressForOrganization(Organization organization);

    String getUrlAddressForGroupCar(CarGroup group);

    String urlWithMap(String url);

    String getUrlAddressForCar(Car car);

    String getUrlAddressForInfo(Car car, DateTime startTime, DateTime endTime);

    String getUrlAddressForStops(Car car, DateTime startTime, DateTime endTime);

    String getUrlAddressForTrack(Car car, DateTime startTime, DateTime endTime);

    String getUrlAddressForTrips(Car car, DateTime startTime, DateTime endTime);

    String getUrlAddressForControlPoints(Car car, DateTime startTime, DateTime endTime);

    String zoomIn();
    String zoomOut();

    String scriptShowPoints(int cp);

    String scriptShowTrack(int id);

    String scriptShowStops(int id);

    /**
     * Unlike the other script builders that take an int, this one also takes the start and end of
     * the time range.
     */
    String scriptInitCarTrack(int id, DateTime start, DateTime end);

    String scriptChangeMap(Map map);

    String scriptShowLocation(double lat, double lng, int zoom);

    String scriptShowPolygons(int id);
}

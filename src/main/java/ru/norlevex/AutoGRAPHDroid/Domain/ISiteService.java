/*
 * Builds Apache HttpPost requests for the server. Login takes a domain, credentials, a UTC offset
 * and an int showError value, or has a no-argument form. Car lists can be requested by
 * organization, by group, or by search text within an organization. A car's points, stops, trips
 * and refills are requested by car id and time range.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;

public interface ISiteService {

    HttpPost requestLogin(String domain, String login, String password, int utcOffset, int showError);

    HttpPost requestLogin();

    HttpPost requestCarInOrganization(Integer organizationId);

    HttpPost requestCarInGroup(Integer id);

    HttpPost requestSearchCarInOrganization(Integer organizationId, String value);

    HttpPost requestPoints(int carId, DateTime startTime, DateTime endTime);

    HttpPost requestStops(int carId, DateTime startTime, DateTime endTime);

    HttpPost requestTrips(int carId, DateTime startTime, DateTime endTime);

    HttpPost requestRefills(int carId, DateTime startTime, DateTime endTime);


}

/*
 * Builds the HTTP POST requests for the remote service through RequestBuilder, taking the domain
 * and token from the current user held by the account service. The login overload with arguments
 * uses credentials supplied by the caller. The no-argument overload replays the stored user's
 * credentials and UTC offset. Car lookups pass 0 for an organization id and 1 for a group id to
 * subNodes, and the detail requests pass the car id and the date range.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IAccountService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISiteService;
import ru.norlevex.AutoGRAPHDroid.Domain.User;
import ru.norlevex.AutoGRAPHDroid.MapK.RequestBuilder;

public class MapKService implements ISiteService{


    private IAccountService accountService;

    /**
     * The account service is resolved once here, so the locator must be able to supply it when
     * this object is created.
     */
    public MapKService(){
        accountService = ServiceLocator.getAccountService();
    }
    @Override
    public HttpPost requestLogin(String domain, String login, String password, int utcOffset, int showError) {
        RequestBuilder builder = new RequestBuilder();
        return builder.login(domain, login, password, utcOffset, showError);
    }

    @Override
    public HttpPost requestLogin() {
        RequestBuilder builder = new RequestBuilder();
        User user = accountService.getCurrentUser();
        // Requires a saved current user; -1 is passed as showError, unlike the overload that
        // forwards the caller's value.
        return builder.login(user.getDomain(), user.getLogin(), user.getPassword(), user.getUtcoffset(), -1);
    }

    @Override
    public HttpPost requestCarInOrganization(Integer OrganizationId) {
        User user = accountService.getCurrentUser();
        // Same 0/1 coding as CarService's search task; requestCarInGroup below passes 1.
        return new RequestBuilder().subNodes(user.getDomain(), OrganizationId, 0, user.getToken());
    }

    @Override
    public HttpPost requestCarInGroup(Integer carGroupId) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().subNodes(user.getDomain(), carGroupId, 1, user.getToken());
    }

    @Override
    public HttpPost requestSearchCarInOrganization(Integer OrganizationId, String searchLine) {
        User user = accountService.getCurrentUser();
        // The search text goes to RequestBuilder.find unchanged, together with the organization
        // id.
        return new RequestBuilder().find(user.getDomain(), OrganizationId, searchLine, user.getToken());
    }

    @Override
    public HttpPost requestStops(int carId, DateTime startDate, DateTime endDate) {
        User user = accountService.getCurrentUser();
       return new RequestBuilder().infoStops(user.getDomain(), carId, startDate, endDate, user.getToken());
    }

    @Override
    public HttpPost requestTrips(int carId, DateTime startDate, DateTime endDate) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().infoTrips(user.getDomain(), carId, startDate, endDate, user.getToken());
    }

    @Override
    public HttpPost requestPoints(int carId, DateTime startDate, DateTime endDate) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().infoPoints(user.getDomain(), carId, startDate, endDate, user.getToken());
    }

    @Override
    public HttpPost requestRefills(int carId, DateTime startDate, DateTime endDate) {
        User user = accountService.getCurrentUser();
        return new RequestBuilder().infoRefills(user.getDomain(), carId, startDate, endDate, user.getToken());
    }
}

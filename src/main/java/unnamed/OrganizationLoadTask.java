/*
 * Fetches the account's organizations in the background: it sends the site service's login
 * request, parses the JSON reply with the account parser, and on the UI thread hands either the
 * list or the error message to the organization service's listener.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.MapK.AccountParser;
import ru.norlevex.AutoGRAPHDroid.Services.NetworkService;
import ru.norlevex.AutoGRAPHDroid.Services.OrganizationService;

public final class OrganizationLoadTask extends AsyncTask<Object, Integer, List<Organization>> {
    final OrganizationService organizationService;
    private boolean succeeded;
    private String errorMessage;
    private final String taskName = "Organization Async Task";

    public OrganizationLoadTask(OrganizationService organizationservice) {
        super();
        organizationService = organizationservice;
    }

    /**
     * The task parameters are not read; the request takes everything it needs from the site
     * service.
     */
    protected final List<Organization> doInBackground(Object aobj[]) {
        return fetchOrganizations();
    }


    protected final void onPostExecute(List<Organization> list) {
        super.onPostExecute(list);
        // succeeded is set during doInBackground, which finishes before onPostExecute runs on the
        // UI thread.
        if (succeeded) {
            OrganizationService.getOrganizationListener(organizationService).onDoneTask(list);
        } else  {
            OrganizationService.getOrganizationListener(organizationService).onFailureTask(errorMessage);
        }
    }


    private List<Organization> fetchOrganizations() {
        List<Organization> arraylist = new ArrayList<Organization>();
        HttpPost httppost = ServiceLocator.getSiteService().requestLogin();
        try {
            JSONObject jsonobject = NetworkService.getJSONObject(httppost);
            AccountParser accountparser = new AccountParser();
            arraylist = accountparser.parse(jsonobject).getOrganizations();
        }
        catch(Exception exception) {
            succeeded = false;
            errorMessage = exception.getMessage();
            return arraylist;
        }
        try {
            succeeded = true;


        }
        catch(Exception exception) {
            succeeded = false;
            errorMessage = exception.getMessage();
            return arraylist;
        }
        return arraylist;
    }
}

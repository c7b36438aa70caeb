/*
 * Fetches cars from the site service on a worker thread, parses the returned JSON array with
 * CarParser, and reports either the list or an error message to service.carListener on the UI
 * thread. The task arguments select one of three requests. The succeeded and errorMessage fields
 * hand the outcome from searchCars to onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.ISiteService;
import ru.norlevex.AutoGRAPHDroid.MapK.CarParser;
import ru.norlevex.AutoGRAPHDroid.Services.CarService;
import ru.norlevex.AutoGRAPHDroid.Services.NetworkService;

public final class CarSearchTask extends AsyncTask
{
    private boolean succeeded;
    private String errorMessage;
    private final String tag = "Car Async Task";
    final CarService service;

    public CarSearchTask(CarService carservice)
    {
        service = carservice;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return searchCars(params);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        List<CarBase> list = (List<CarBase>)result;
        super.onPostExecute(list);
        if (succeeded)
            service.carListener.onDoneTask(list);
        else
            service.carListener.onFailureTask(errorMessage);
    }

    /**
     * Arguments are a type, an id and an optional search string. With three arguments it searches
     * within the organization whatever the type. Otherwise type 0 asks for the organization's cars
     * and any other type asks for a group, so (1, 42) requests group 42.
     */
    private List<CarBase> searchCars(Object... params)
    {
        HttpPost request;
        List<CarBase> cars = new ArrayList<CarBase>();
        // Precondition: at least two arguments, with the first two being Integers; these reads are
        // outside the try block below.
        Integer type = (Integer)params[0];
        Integer id = (Integer)params[1];
        ISiteService siteService = ServiceLocator.getSiteService();
        if (params.length == 3)
            request = siteService.requestSearchCarInOrganization(id, (String)params[2]);
        else
        if (type == 0)
            request = siteService.requestCarInOrganization(id);
        else
            request = siteService.requestCarInGroup(id);
        // A null request is logged as an empty query string.
        Log.v(tag, "Query: " + (request == null ? "" : request.getURI().toString()));
        try {
            JSONArray jsonArray = NetworkService.getJSONArray(request);
            // If the fetch or the parse throws, cars keeps the empty list created above, so the
            // listener never receives null.
            cars = new CarParser().parse(jsonArray);
            succeeded = true;
        }
        catch (Exception e) {
            succeeded = false;
            errorMessage = e.getMessage();
            if (errorMessage != null)
                Log.v(tag, errorMessage);
        }
        return cars;
    }
}

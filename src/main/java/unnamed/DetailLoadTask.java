/*
 * Base for tasks that fetch one kind of detail list for an id and time range: in the background it
 * builds the subclass's request, fetches a JSON array and parses it, recording success or the
 * exception message, and onPostExecute on the UI thread passes the list to the subclass's
 * deliverResult.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;
import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.Services.DetailService;
import ru.norlevex.AutoGRAPHDroid.Services.NetworkService;

public abstract class DetailLoadTask<T> extends AsyncTask<Object, Integer, List<T>> {
    final DetailService detailService;
    /**
     * Written by the background fetch and read by deliverResult once it has finished.
     */
    protected boolean succeeded;
    protected String errorMessage;
    private final String taskName = "Detail Async Task";

    DetailLoadTask(DetailService detailservice) {
        super();
        detailService = detailservice;
    }

    protected List<T> doInBackground(Object... aobj) {
        return fetchItems(aobj);
    }

    protected void onPostExecute(List<T> list) {
        super.onPostExecute(list);
        deliverResult(list);
    }

    private List<T> fetchItems(Object... aobj) {
        ArrayList<T> arraylist = new ArrayList<T>();
        // The params must be an Integer id and two DateTimes in that order; these casts sit
        // outside the try, so a wrong type or fewer than three params throws rather than reaching
        // the failure path.
        HttpPost httppost = createRequest((Integer)aobj[0], (DateTime)aobj[1], (DateTime)aobj[2]);
        List<T> list;
        try
        {
            JSONArray jsonarray = NetworkService.getJSONArray(httppost);
            list = parseResults(jsonarray);
        }
        catch(Exception exception)
        {
            list = arraylist;
            succeeded = false;
            errorMessage = exception.getMessage();
            return list;
        }

        try
        {
            succeeded = true;
            return list;
        }
        catch(Exception exception1)
        {
            succeeded = false;
            errorMessage = exception1.getMessage();
            return list;
        }
    }
    protected abstract List<T> parseResults(JSONArray jsonarray);
    protected abstract HttpPost createRequest(Integer id, DateTime datetime, DateTime datetime1);
    protected abstract void deliverResult(List<T> list);
}

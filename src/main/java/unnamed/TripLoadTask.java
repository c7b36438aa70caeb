/*
 * Loads trips for one id and time range: the base task runs the work in the background, this class
 * supplies the site service's trips request and the trips parser, and it hands the outcome to the
 * detail service's trips listener.
 */
package unnamed;

import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;
import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;
import ru.norlevex.AutoGRAPHDroid.Services.DetailService;

public final class TripLoadTask extends DetailLoadTask<InfoTrip> {
    public TripLoadTask(DetailService detailservice) {
        super(detailservice);
    }

    protected final HttpPost createRequest(Integer integer, DateTime datetime, DateTime datetime1) {
        return ServiceLocator.getSiteService().requestTrips(integer, datetime, datetime1);
    }

    protected final List<InfoTrip> parseResults(JSONArray jsonarray) {
        return (new DetailParser()).parseTrips(jsonarray);
    }

    protected final void deliverResult(List<InfoTrip> list) {
        // succeeded was set by the background fetch; on failure the listener gets errorMessage,
        // which is null if the exception carried no message.
        if(succeeded)
        {
            DetailService.getTripsListener(detailService).onDoneTask(list);
        } else
        {
            DetailService.getTripsListener(detailService).onFailureTask(errorMessage);
        }
    }
}

/*
 * Loads stops for one id and time range: the base task runs the work in the background, this class
 * supplies the site service's stops request and the stops parser, and it hands the outcome to the
 * detail service's stops listener.
 */
package unnamed;

import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;
import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;
import ru.norlevex.AutoGRAPHDroid.Services.DetailService;

public final class StopLoadTask extends DetailLoadTask<InfoStop> {
    public StopLoadTask(DetailService detailservice) {
        super(detailservice);
    }

    protected final HttpPost createRequest(Integer integer, DateTime datetime, DateTime datetime1) {
        return ServiceLocator.getSiteService().requestStops(integer, datetime, datetime1);
    }

    protected final List<InfoStop> parseResults(JSONArray jsonarray) {
        return (new DetailParser()).parseStops(jsonarray);
    }

    protected final void deliverResult(List<InfoStop> list) {
        // succeeded was set by the background fetch; on failure the listener gets errorMessage,
        // which is null if the exception carried no message.
        if(succeeded)
        {
            DetailService.getStopsListener(detailService).onDoneTask(list);
        } else
        {
            DetailService.getStopsListener(detailService).onFailureTask(errorMessage);
        }
    }
}

/*
 * Loads refills for one id and time range: the base task runs the work in the background, this
 * class supplies the site service's refills request and the refills parser, and it hands the
 * outcome to the detail service's refills listener.
 */
package unnamed;

import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;
import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Refill;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;
import ru.norlevex.AutoGRAPHDroid.Services.DetailService;

public final class RefillLoadTask extends DetailLoadTask<Refill> {

    public RefillLoadTask(DetailService detailservice) {
        super(detailservice);
    }

    protected final HttpPost createRequest(Integer integer, DateTime datetime, DateTime datetime1) {
        return ServiceLocator.getSiteService().requestRefills(integer, datetime, datetime1);
    }

    protected final List<Refill> parseResults(JSONArray jsonarray) {
        return (new DetailParser()).parseRefills(jsonarray);
    }

    protected final void deliverResult(List<Refill> list) {
        // succeeded was set by the background fetch; on failure the listener gets errorMessage,
        // which is null if the exception carried no message.
        if(succeeded)
        {
            DetailService.getRefillsListener(detailService).onDoneTask(list);
        } else
        {
            DetailService.getRefillsListener(detailService).onFailureTask(errorMessage);
        }
    }
}

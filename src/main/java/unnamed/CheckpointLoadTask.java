/*
 * Loads checkpoints for one id and time range: the base task runs the work in the background, this
 * class supplies the site service's points request and the points parser, and it hands the outcome
 * to the detail service's checkpoint listener.
 */
package unnamed;

import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;
import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;
import ru.norlevex.AutoGRAPHDroid.Services.DetailService;

public final class CheckpointLoadTask extends DetailLoadTask<Checkpoint> {

    public CheckpointLoadTask(DetailService detailservice) {
        super(detailservice);
    }

    protected final HttpPost createRequest(Integer integer, DateTime datetime, DateTime datetime1) {
        return ServiceLocator.getSiteService().requestPoints(integer, datetime, datetime1);
    }

    protected final List<Checkpoint> parseResults(JSONArray jsonarray) {
        return (new DetailParser()).parsePoints(jsonarray);
    }

    protected final void deliverResult(List<Checkpoint> list) {
        // succeeded was set by the background fetch; on failure the listener gets errorMessage,
        // which is null if the exception carried no message.
        if(succeeded)
        {
            DetailService.getCheckpointsListener(detailService).onDoneTask(list);
        } else
        {
            DetailService.getCheckpointsListener(detailService).onFailureTask(errorMessage);
        }
    }
}

/*
 * Keeps the stop listener private, and MoqStopLoadTask reads it only through the static
 * getStopListener.
 */
package ru.norlevex.AutoGRAPHDroid.MoqServices;

import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;

public class MoqDetailService {

    private IAsyncTaskListener<InfoStop> stopListener;

    public static IAsyncTaskListener<InfoStop> getStopListener(MoqDetailService service) {
        return service.stopListener;
    }
}

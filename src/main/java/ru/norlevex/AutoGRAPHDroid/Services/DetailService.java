/*
 * Starts background loads of stops, trips, checkpoints and refills for one car over a date range.
 * Each request method first stores its listener in a field for that kind of data. It then creates
 * the matching load task with this service and executes it with the car id, start date and end
 * date, in that order. Static accessors return those stored listeners for a given instance. The
 * start and end time fields only hold a range set through the setters; the load methods take their
 * dates as parameters instead.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IDetailService;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;
import ru.norlevex.AutoGRAPHDroid.Domain.Refill;

import unnamed.CheckpointLoadTask;
import unnamed.RefillLoadTask;
import unnamed.StopLoadTask;
import unnamed.TripLoadTask;

public class DetailService implements IDetailService{

    /**
     * One listener slot per data kind, so a stops request never replaces the trips listener, but a
     * second stops request replaces the first.
     */
    private IAsyncTaskListener<InfoStop> stopsListener;
    private IAsyncTaskListener<InfoTrip> tripsListener;
    private IAsyncTaskListener<Checkpoint> checkpointsListener;
    private IAsyncTaskListener<Refill> refillsListener;
    /**
     * Null until the setters are called; the getters return whatever was last set, with no check
     * that start precedes end.
     */
    private DateTime startTime;
    private DateTime endTime;

    public static IAsyncTaskListener<Refill> getRefillsListener(DetailService moqDetailService) {
        return moqDetailService.refillsListener;
    }

    public static IAsyncTaskListener<Checkpoint> getCheckpointsListener(DetailService moqDetailService ) {
        return moqDetailService.checkpointsListener;
    }

    public static IAsyncTaskListener<InfoTrip> getTripsListener(DetailService moqDetailService) {
        return moqDetailService.tripsListener;
    }

    public static IAsyncTaskListener<InfoStop> getStopsListener(DetailService moqDetailService) {
        return moqDetailService.stopsListener;
    }
    @Override
    public void getStops(Car car, DateTime startDate, DateTime endDate, IAsyncTaskListener<InfoStop> stopsListener) {

        // Assigned before execute, so the listener is already in place when the task starts.
        this.stopsListener = stopsListener;
        StopLoadTask stopLoadTask = new StopLoadTask(this);
        stopLoadTask.execute(car.getId(), startDate, endDate);
    }

    @Override
    public void getTrips(Car car, DateTime startDate, DateTime endDate, IAsyncTaskListener<InfoTrip> tripsListener) {
        this.tripsListener = tripsListener;
        TripLoadTask tripLoadTask = new TripLoadTask(this);
        tripLoadTask.execute(car.getId(), startDate, endDate);
    }

    @Override
    public void getControlPoints(Car car, DateTime startDate, DateTime endDate, IAsyncTaskListener<Checkpoint> checkpointsListener) {
        this.checkpointsListener = checkpointsListener;
        CheckpointLoadTask checkpointLoadTask = new CheckpointLoadTask(this);
        checkpointLoadTask.execute(car.getId(), startDate, endDate);
    }

    @Override
    public void getRefills(Car car, DateTime startDate, DateTime endDate, IAsyncTaskListener<Refill> refillsListener) {
        this.refillsListener = refillsListener;
        RefillLoadTask refillLoadTask = new RefillLoadTask(this);
        refillLoadTask.execute(car.getId(), startDate, endDate);
    }

    @Override
    public DateTime getStartTime() {
        return startTime;
    }

    @Override
    public DateTime getEndTime() {
        return endTime;
    }

    @Override
    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }
}

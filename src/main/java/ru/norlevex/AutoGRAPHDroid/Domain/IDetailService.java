/*
 * Contract for loading a car's checkpoints, refills, trips and stops for a date range. Each loader
 * returns nothing and hands its results to the given IAsyncTaskListener. The interface also holds
 * a start and end time pair.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import org.joda.time.DateTime;

public interface IDetailService {

    void getControlPoints(Car car, DateTime startDate, DateTime endDate, IAsyncTaskListener<Checkpoint> listener);
    void getRefills(Car car,DateTime startDate, DateTime endDate, IAsyncTaskListener<Refill>listener);
    void getTrips(Car car,DateTime startDate, DateTime endDate, IAsyncTaskListener<InfoTrip>listener);
    void getStops(Car car,DateTime startDate, DateTime endDate, IAsyncTaskListener<InfoStop>listener);

    DateTime getStartTime();
    void setStartTime(DateTime time);
    DateTime getEndTime();
    void setEndTime(DateTime time);

}

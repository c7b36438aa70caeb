/*
 * Lists a car's trips for a time range through the hooks of BaseDetailFragment, requesting them
 * asynchronously from detailService while the action bar spinner is shown. getSummaryInfo
 * condenses the trips into one total row. The trip dialog's listener and the map button both reach
 * openMap, which opens MapActivity on the track of the chosen trip only.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Intent;

import com.wagnerandade.coollection.Coollection;
import com.wagnerandade.coollection.query.order.Order;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.IInfoCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.InfoTripCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoTripCell;
import ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs.TripDialogFragment;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;

import unnamed.TripDialogListener;

public class DetailTripFragment extends BaseDetailFragment<InfoTrip, InfoTripCell> {
	
	@Override
	protected int getTimeWidgetId(){
		return R.id.infoTripViewTime;
	}

	@Override
	protected IInfoCellBuilder<InfoTripCell> getCellBuilder() {
		return new InfoTripCellBuilder();
	}

	@Override
	protected void showDetail(InfoTrip parameter) {
		TripDialogFragment fragment = new TripDialogFragment(parameter, 
			R.layout.standart_detail_dialog, new TripDialogListener(this, parameter));

		fragment.show(getSherlockActivity().getSupportFragmentManager(), "TripDialog");
	}

	@Override
	protected void loadParameters() {
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		detailService.getTrips(carService.getCurrentCar(), startTime, endTime, asyncTaskListener);
	}
	
    @Override
    protected List<InfoTrip> getSummaryInfo(List<InfoTrip> trips) {
        //инициализируем интервалы с нулевым значением
        Period durationDrive = new Period(0);
        Period durationStay = new Period(0);
        Period durationAll = new Period(0);
        int distanceAll = 0;
        double avgSpeed = 0d;
        // Distance and the three durations are summed, and each Period is normalized after every
        // addition so that minutes roll into hours.
        for (InfoTrip trip : trips) {
            distanceAll += trip.getDistance();
            durationAll = durationAll.plus(trip.getDuration()).normalizedStandard();
            durationDrive = durationDrive.plus(trip.getMotionDuration()).normalizedStandard();
            durationStay = durationStay.plus(trip.getStopDuration()).normalizedStandard();
            avgSpeed += trip.getAvgSpeed();
        }
        // This is the plain mean of the per-trip averages, not weighted by distance or time: trips
        // averaging 40 and 60 give 50 even if one trip is much longer.
        avgSpeed /= trips.size();
        // Sorting by getMaxSpeed in descending order and taking the first element yields the
        // highest max speed among all trips.
        InfoTrip maxSpeedTrip = Coollection.from(trips).orderBy("getMaxSpeed", Order.DESC).first();
        double maxSpeed = maxSpeedTrip.getMaxSpeed();
        InfoTrip tripCollection = new InfoTrip();
        InfoTrip infoTrip = trips.get(0);
        int lastIndex = trips.size() - 1;
        // Id -1 tags the synthetic total row. Its start comes from the first trip and its end from
        // the last, in list order, so openMap on it shows the whole covered span.
        tripCollection.setId(-1);
        tripCollection.setDistance(distanceAll);
        tripCollection.setStartDate(infoTrip.getStartDate());
        tripCollection.setEndDate(trips.get(lastIndex).getEndDate());
        tripCollection.setDuration(durationAll);
        tripCollection.setMotionDuration(durationDrive);
        tripCollection.setStopDuration(durationStay);
        tripCollection.setMaxSpeed(maxSpeed);
        tripCollection.setAvgSpeed(avgSpeed);
        tripCollection.setStartAddress("");
        tripCollection.setEndAddress("");
        List<InfoTrip> resultCollection = new ArrayList<InfoTrip>();
        resultCollection.add(tripCollection);
        return resultCollection;
    }
	
	@Override
	protected void onClickMapButton(int detailIndex) {
		InfoTrip infoTrip = parameters.get(detailIndex);
		//вызываем метод открыть поездку на карте
		openMap(infoTrip);
	}

	/**
	 * открыть поездку на карте
	 */
	private void openMap(InfoTrip infoTrip) {
		//получим адрес трэка для данного автомобиля
		String trackUrl = mapService.getUrlAddressForTrack(carService.getCurrentCar(), 
				infoTrip.getStartDate(), infoTrip.getEndDate());
		
		// Unlike the stop and refill screens, the url and the init script use the trip's own start
		// and end dates rather than the range in detailService, and no GoToLocation extra is
		// added.
		String trackScript = mapService.scriptInitCarTrack(carService.getCurrentCar().getId(),
				infoTrip.getStartDate(), infoTrip.getEndDate());
		//установим текущий url для интерфейса карты
		mapService.setCurrentUrl(trackUrl);
		//создаем намерение открыть активность карты
		Intent intent = new Intent(getSherlockActivity(), MapActivity.class);
		intent.putExtra("ShowTrack", true);
		intent.putExtra("InitScriptTrack", trackScript);
		startActivity(intent);
	}
	
	@Override
	protected int getFragmentID() {
		return R.layout.detail_trip_fragment;
	}

	/**
	 * Открывает поездку на карте
	 */
	public static void showTripOnMap(DetailTripFragment fragment, InfoTrip trip) {
		fragment.openMap(trip);
	}

}

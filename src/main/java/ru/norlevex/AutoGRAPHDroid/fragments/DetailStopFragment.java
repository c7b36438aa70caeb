/*
 * Lists a car's stops for a time range by filling in the hooks of BaseDetailFragment: the layout
 * and time widget ids, a cell builder, an asynchronous stop request, a summary row and a detail
 * dialog. loadParameters turns on the action bar progress spinner and passes the current car plus
 * the startTime and endTime fields to detailService, which reports back through asyncTaskListener.
 * The dialog's map listener and the list's map button both end in openMap, which launches
 * MapActivity with the track for the range held in detailService.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.IInfoCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.InfoStopCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoStopCell;
import ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs.StopDialogFragment;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;

import unnamed.StopMapClickListener;

public class DetailStopFragment extends BaseDetailFragment<InfoStop, InfoStopCell> {
	
	@Override
	protected int getTimeWidgetId(){
		return R.id.infoStopViewTime;
	}

	@Override
	protected IInfoCellBuilder<InfoStopCell> getCellBuilder() {
		return new InfoStopCellBuilder();
	}

	@Override
	protected void showDetail(InfoStop parameter) {
		StopDialogFragment fragment = new StopDialogFragment(parameter, 
			R.layout.standart_detail_dialog, new StopMapClickListener(this, parameter));

		fragment.show(getSherlockActivity().getSupportFragmentManager(), "StopDialog");
	}

	@Override
	protected void loadParameters() {
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		detailService.getStops(carService.getCurrentCar(), startTime, endTime, asyncTaskListener);
	}

	@Override
	protected List<InfoStop> getSummaryInfo(List<InfoStop> stops) {
		//получим результат суммирования всех стоянок
		Period duration = new Period(0L);
		int distance = 0;
		for (InfoStop stop : stops) {
			distance += stop.getDistance();
			// normalizedStandard folds overflow into larger units after each addition, so 40 min
			// plus 50 min becomes 1 h 30 min rather than 90 min.
			duration = duration.plus(stop.getDuration()).normalizedStandard();
		}
        InfoStop summaryStop = new InfoStop();
        // Id -1 marks the summary row. openMap only adds a location jump for a positive id, so
        // this row shows the track without jumping to a point. The dates come from the first and
        // last stops in list order.
        summaryStop.setId(-1);
        summaryStop.setDistance(distance);
        summaryStop.setStartDate(stops.get(0).getStartDate());
        summaryStop.setEndDate(stops.get(stops.size() - 1).getEndDate());
        summaryStop.setDuration(duration);
        summaryStop.setStartAddress("");
        summaryStop.setEndAddress("");
        List<InfoStop> stopsList = new ArrayList<InfoStop>();
        stopsList.add(summaryStop);
        return stopsList;
	}

	@Override
	protected void onClickMapButton(int detailIndex) {
		InfoStop infoStop = parameters.get(detailIndex);
		//вызываем метод открыть стоянку на карте
		openMap(infoStop);
	}

	/**
	 * открыть стоянку на карте
	 */
	private void openMap(InfoStop infoStop) {
		//получим адрес трэка для данного автомобиля
		String trackUrl = mapService.getUrlAddressForTrack(carService.getCurrentCar(), 
				detailService.getStartTime(), detailService.getEndTime());
		
		// The track url and the init script both use the range stored in detailService, not the
		// stop's own start and end times.
		String trackScript = mapService.scriptInitCarTrack(carService.getCurrentCar().getId(),
				detailService.getStartTime(), detailService.getEndTime());
		//установим текущий url для интерфейса карты
		mapService.setCurrentUrl(trackUrl);
		//создаем намерение открыть активность карты
		Intent intent = new Intent(getSherlockActivity(), MapActivity.class);
		intent.putExtra("ShowTrack", true);
		intent.putExtra("InitScriptTrack", trackScript);
		//если он действительный, путь переходит к его местоположению
		if (infoStop.getId() > 0){
			intent.putExtra("GoToLocation", true);
			intent.putExtra("Lat", infoStop.getLatitude());
			intent.putExtra("Lng", infoStop.getLongitude());
		}
		startActivity(intent);
	}

	@Override
	protected int getFragmentID() {
		return R.layout.detail_stop_fragment;
	}

	/**
	 * Открывает стоянку на карте
	 */
	public static void showStopOnMap(DetailStopFragment fragment, InfoStop stop) {
		fragment.openMap(stop);
	}

}

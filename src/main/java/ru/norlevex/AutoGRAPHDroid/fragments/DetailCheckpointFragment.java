/*
 * Shows a car's checkpoints for the chosen day, with one summary row on top. The summary row gives
 * the total duration and the span from the first checkpoint's start to the last one's end. Tapping
 * a row opens a checkpoint dialog. A row's map button, or the public showCheckpointTrack, opens
 * the day's track in MapActivity, centered on the checkpoint when it has a location.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.IInfoCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.InfoCheckpointCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoCheckpointCell;
import ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs.CheckpointDialogFragment;
import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;

import unnamed.CheckpointMapClickListener;

public class DetailCheckpointFragment extends BaseDetailFragment<Checkpoint, InfoCheckpointCell> {

	@Override
	protected int getTimeWidgetId() {
		return R.id.checkpoint_time_component;
	}

	@Override
	protected IInfoCellBuilder<InfoCheckpointCell> getCellBuilder() {
		return new InfoCheckpointCellBuilder();
	}

	@Override
	protected void showDetail(Checkpoint parameters) {
		new CheckpointDialogFragment(parameters, R.layout.checkpoint_dialog, new CheckpointMapClickListener(this, parameters)).show(getSherlockActivity()
				.getSupportFragmentManager(), "CheckpointDialog");
	}

	public static void showCheckpointTrack(DetailCheckpointFragment fragment, Checkpoint point) {
		fragment.showTrackOnMap(point);
	}

	private void showTrackOnMap(Checkpoint point) {
		// The track covers the detail service's whole day range, not just this checkpoint.
		String url = mapService.getUrlAddressForTrack(carService.getCurrentCar(), detailService.getStartTime(), detailService.getEndTime());
		mapService.setCurrentUrl(url);
		Intent intent = new Intent(getSherlockActivity(), MapActivity.class);
		intent.putExtra("ShowTrack", true);
		// The summary row has id -1, so it opens the track without centering on a point.
		if (point.getId() > 0 && point.getLocation() != null) {
			intent.putExtra("GoToLocation", true);
			intent.putExtra("Lat", point.getLatitude());
			intent.putExtra("Lng", point.getLongitude());
		}
		startActivity(intent);
	}

	@Override
	protected void loadParameters() {
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		detailService.getControlPoints(carService.getCurrentCar(), startTime, endTime, asyncTaskListener);

	}

	@Override
	protected List<Checkpoint> getSummaryInfo(List<Checkpoint> parameters) {
		// Durations are added one at a time and normalized after each step, so 40 minutes plus 30
		// minutes gives 1 hour 10 minutes.
		Period duration = new Period(0l);
		for (Checkpoint checkpoint : parameters) {
			duration = duration.plus(checkpoint.getDuration()).normalizedStandard();
		}
		Checkpoint checkpoint = new Checkpoint();

		checkpoint.setId(-1);
		checkpoint.setDuration(duration);
		// Needs a non-empty list, which update(List) ensures by calling this only when there are
		// results. The start comes from the first item and the end from the last, in list order.
		checkpoint.setStartDate(parameters.get(0).getStartDate());
		checkpoint.setEndDate(parameters.get(parameters.size() - 1).getEndDate());
		checkpoint.setStartAddress("");
		checkpoint.setEndAddress("");
		checkpoint.setName("");

		List<Checkpoint> summaryInfo = new ArrayList<Checkpoint>();
		summaryInfo.add(checkpoint);
		return summaryInfo;
	}

	@Override
	protected void onClickMapButton(int position) {
		showTrackOnMap(parameters.get(position));
	}

	@Override
	protected int getFragmentID() {
		return R.layout.checkpoint_detail_layout;
	}
}

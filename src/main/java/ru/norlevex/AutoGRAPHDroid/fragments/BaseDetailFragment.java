/*
 * Generic base for list fragments that show one car's records for a single day, with optional
 * summary rows on top. onActivityCreated fetches the services and loads four animations. It also
 * wraps the parameters list in an InfoAdapter and hooks the activity's TimeWidget. A subclass's
 * loadParameters starts the fetch, and results come back through update(List), which refills the
 * list and prepends whatever getSummaryInfo returns. Start and end times live both in fields and
 * in the detail service: onTimeChange writes them to the service, and update() copies them back.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Adapters.InfoAdapter;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.IInfoCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoCellBase;
import ru.norlevex.AutoGRAPHDroid.Componets.ITimeChange;
import ru.norlevex.AutoGRAPHDroid.Componets.TimeWidget;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.ICarService;
import ru.norlevex.AutoGRAPHDroid.Domain.IDetailService;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoBase;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;

import unnamed.DetailTaskListener;
import unnamed.ListFirstAnimationEndListener;
import unnamed.ListFirstAnimationStartListener;
import unnamed.ListSecondAnimationEndListener;
import unnamed.ListSecondAnimationStartListener;

public abstract class BaseDetailFragment<T extends InfoBase, H extends InfoCellBase> extends SherlockListFragment implements IMapClickListener,
		ITimeChange, IUpdateFragment {

	private Animation forwardAnimation;
	private Animation slideInLeft;
	private Animation slideOutRight;
	private Animation backwardAnimation;
	protected InfoAdapter<T, H> adapter;
	protected IDetailService detailService;
	protected ICarService carService;
	protected IMapService mapService;
	protected DateTime startTime;
	protected DateTime endTime;
	private TimeWidget timeWidget;
	private IInfoCellBuilder<H> cellBuilder;
	protected IAsyncTaskListener<T> asyncTaskListener;
	protected ArrayList<T> parameters;
	protected boolean needToUpdate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Retaining the instance keeps parameters and needToUpdate across activity recreation,
		// which is why the list is created only when still null.
		setRetainInstance(true);

		detailService = ServiceLocator.getDetailService();
		carService = ServiceLocator.getCarService();
		mapService = ServiceLocator.getMapService();

		slideOutRight = AnimationUtils.loadAnimation(getSherlockActivity(), android.R.anim.slide_out_right);
		slideInLeft = AnimationUtils.loadAnimation(getSherlockActivity(), android.R.anim.slide_in_left);
		// The slide pair is started when the date moves back or stays the same, and the forward
		// pair when it moves ahead. Each animation gets a listener built with this fragment.
		slideOutRight.setAnimationListener(new ListFirstAnimationEndListener(this));
		slideInLeft.setAnimationListener(new ListFirstAnimationStartListener(this));

		forwardAnimation = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.forward);
		backwardAnimation = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.backward);
		forwardAnimation.setAnimationListener(new ListSecondAnimationEndListener(this));
		backwardAnimation.setAnimationListener(new ListSecondAnimationStartListener(this));

		cellBuilder = getCellBuilder();
		if (parameters == null)
			parameters = new ArrayList<T>();
		adapter = new InfoAdapter<T, H>(getSherlockActivity(), parameters, this, cellBuilder);
		setListAdapter(adapter);
		getListView().setDivider(null);
		getListView().setCacheColorHint(0);
		asyncTaskListener = new DetailTaskListener(this);
		// The widget is looked up in the activity, not in this fragment's view, so the host layout
		// must contain the id from getTimeWidgetId, otherwise the next line throws.
		timeWidget = (TimeWidget) getSherlockActivity().findViewById(getTimeWidgetId());
		timeWidget.setOnTimeChangeListener(this);
		// Replays an update that was requested before the services were set; see update().
		if (needToUpdate)
			update();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The position counts any summary rows at the front, so a summary row is passed to
		// showDetail like any other row.
		showDetail(parameters.get(position));
	}

	@Override
	public void onTimeChange(DateTime startTime) {
		// The result is positive when the new start is later than the current one, and it picks
		// the animation below.
		int dif = startTime.compareTo(this.startTime);

		this.startTime = startTime;
		// The end is the same calendar day at 23:59:00.000, so a start at 08:30 gives an end of
		// 23:59 that day. It is built from new DateTime(), which uses the default time zone.
		this.endTime = new DateTime().withDate(this.startTime.getYear(), this.startTime.getMonthOfYear(), this.startTime.getDayOfMonth()).withTime(23,
				59, 0, 0);
		detailService.setStartTime(this.startTime);
		detailService.setEndTime(this.endTime);

		if (dif > 0)
			getListView().startAnimation(forwardAnimation);
		else
			getListView().startAnimation(slideOutRight);
	}

	@Override
	public void update() {
		// A null service means onActivityCreated has not run yet, so the update is deferred
		// through the flag and replayed there.
		if (detailService == null) {
			needToUpdate = true;
			return;
		}
		startTime = detailService.getStartTime();
		endTime = detailService.getEndTime();
		timeWidget.setDateText(startTime);
		loadParameters();
		needToUpdate = false;
	}

	public void update(List<T> result) {
		parameters.clear();
		parameters.addAll(result);
		if (parameters.size() > 0) {
			List<T> summary = getSummaryInfo(parameters);
			// Each summary item is inserted at index 0, so the items end up in reverse order: a
			// summary of [a, b] yields [b, a, results...]. No summary is built for an empty
			// result.
			if (summary != null)
				for (int i = 0; i < summary.size(); i++)
					parameters.add(0, summary.get(i));
		}
		adapter.notifyDataSetChanged();
		// The activity can be gone when results arrive, so the progress indicator is hidden only
		// while the fragment is attached.
		if (getSherlockActivity() != null)
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);

	}

	protected abstract void loadParameters();

	protected abstract void showDetail(T parameters);

	protected abstract void onClickMapButton(int position);

	protected abstract IInfoCellBuilder<H> getCellBuilder();

	protected abstract int getTimeWidgetId();

	protected abstract List<T> getSummaryInfo(List<T> parameters);

	protected abstract int getFragmentID();

	// Static accessors used by the listener classes outside this package
	public static void showError(BaseDetailFragment<?, ?> fragment, String message) {
		// The rows are cleared even when the fragment is detached. The dialog needs the activity,
		// so it is shown only while attached.
		fragment.parameters.clear();
		fragment.adapter.notifyDataSetChanged();
		if (fragment.getSherlockActivity() != null) {
			fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			DialogUtils.showDialog(fragment.getSherlockActivity(), fragment.getResources().getString(R.string.error), message, R.drawable.error_icon);
		}
	}

	public static void reloadParameters(BaseDetailFragment<?, ?> fragment) {
		fragment.loadParameters();
	}

	public static Animation getSlideInLeft(BaseDetailFragment<?, ?> fragment) {
		return fragment.slideInLeft;
	}

	public static Animation getBackwardAnimation(BaseDetailFragment<?, ?> fragment) {
		return fragment.backwardAnimation;
	}

	@Override
	public void clickMapButton(int position) {
		onClickMapButton(position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The subclass layout must contain a ListView with the id android.R.id.list for the list
		// fragment to use.
		return inflater.inflate(getFragmentID(), container, false);
	}
}

/*
 * Lists an organization's cars and car groups, and lets the user step into a group, open a car's
 * details, show cars on a map and search. Navigation keeps the current and parent group in fields
 * and mirrors both into the car service, so a restored fragment can pick them up again. isGroup
 * decides whether loadCars asks for the organization's cars or the current group's cars. Results
 * arrive asynchronously through updateCarList or viewError, and both stamp lastUpdateTime, which
 * is shown as the title of the reload menu item. The menu reference exists only after
 * onCreateOptionsMenu, and the menu-dependent steps are skipped before then.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Activities.DetailActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.Adapters.CarAdapter;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.ICarService;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.IOrganizationService;
import ru.norlevex.AutoGRAPHDroid.Domain.IProductManager;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

import unnamed.CarListTaskListener;
import unnamed.CarListUpdateListener;
import unnamed.CarSearchEditorActionListener;

public class CarFragment extends SherlockListFragment implements IMapClickListener {

	private CarAdapter adapter;
	private ArrayList<CarBase> cars;
	private CarGroup currentGroup;
	private CarGroup parentGroup;
	private ICarService carService;
	private IOrganizationService organizationService;
	IAsyncTaskListener<CarBase> carListener;
	public boolean isGroup;
	/**
	 * Set this before onActivityCreated to restore the group state from the car service instead of
	 * resetting it.
	 */
	public boolean hasRestore;
	private DateTime lastUpdateTime;
	private boolean hasMenu;
	private Menu menu;
	private IMapService mapService;
	/**
	 * Read by searchCar and exposed through getAllCars; nothing in this class adds to it.
	 */
	private ArrayList<CarBase> allCars = new ArrayList<CarBase>();
	private EditText searchField;
	private IProductManager productManager;

	// Static accessors used by the listener classes outside this package
	public static ArrayList<CarBase> getAllCars(CarFragment fragment) {
		return fragment.allCars;
	}

	public static EditText getSearchField(CarFragment fragment) {
		return fragment.searchField;
	}

	/**
	 * hasMenu is applied by setHasOptionsMenu in onActivityCreated, so setHasMenu has an effect
	 * only when called before that.
	 */
	public CarFragment() {
		hasMenu = false;
	}

	public CarFragment(boolean hasMenu) {
		this.hasMenu = hasMenu;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.car_menu, menu);
		this.menu = menu;
		setMenu(menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onResume() {

		// Refreshes the timestamp text on the reload item each time the fragment resumes.
		updateLastTimeTitle();
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		setRetainInstance(true);

		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		setHasOptionsMenu(hasMenu);
		lastUpdateTime = DateTime.now();
		mapService = ServiceLocator.getMapService();
		productManager = ServiceLocator.getProductManager();
		if (cars == null)
			cars = new ArrayList<CarBase>();
		adapter = new CarAdapter(getSherlockActivity(), cars, this);
		setListAdapter(adapter);
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
		getListView().setCacheColorHint(0);
		carService = ServiceLocator.getCarService();
		organizationService = ServiceLocator.getOrganizationService();
		// When restoring, the group state kept in the car service is used. Otherwise the service's
		// group state is cleared, so the list starts at organization level.
		if (hasRestore) {
			currentGroup = carService.getCurrentGroup();
			parentGroup = carService.getParentGroup();
			isGroup = currentGroup == null ? false : true;
		} else {
			carService.setCurrentGroup(null);
			carService.setParentGroup(null);
			isGroup = false;
		}
		carListener = new CarListTaskListener(this);
		loadCars();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// View type 0 is a group: the current group becomes the parent and the clicked group
		// becomes current. Any other type is a car, whose details open in DetailActivity.
		if (adapter.getItemViewType(position) == 0) {
			// Only one parent level is kept. Going organization, then A, then B leaves current B
			// with parent A.
			parentGroup = currentGroup;
			currentGroup = (CarGroup) cars.get(position);
			isGroup = true;
			getSherlockActivity().getSupportActionBar().setTitle(currentGroup.getName());
			refreshList();
			// The service gets the group state after the reload starts, and holds it for a restore
			// and for showGroupCarsOnMap.
			carService.setCurrentGroup(currentGroup);
			carService.setParentGroup(parentGroup);

		} else {
			Car car = (Car) cars.get(position);
			carService.setCurrentCar(car);
			startActivity(new Intent(getSherlockActivity(), DetailActivity.class));
		}
	}

	@Override
	public void clickMapButton(int position) {

		String url;
		// The map URL depends on the row type, as in onListItemClick.
		if (adapter.getItemViewType(position) == 0) {
			CarGroup group = (CarGroup) cars.get(position);
			url = mapService.getUrlAddressForGroupCar(group);
		} else {
			Car car = (Car) cars.get(position);
			url = mapService.getUrlAddressForCar(car);
		}
		mapService.setCurrentUrl(url);
		startActivity(new Intent(getSherlockActivity(), MapActivity.class));
	}

	public void up() {
		// From current B with parent A, up gives current A with parent null. A second up returns
		// to organization level with isGroup false.
		currentGroup = parentGroup;
		parentGroup = null;
		// At organization level no title is set here; updateCarList sets it from the intent when
		// the load finishes.
		if (currentGroup == null)
			isGroup = false;
		else
			getSherlockActivity().getSupportActionBar().setTitle(currentGroup.getName());
		refreshList();
		carService.setCurrentGroup(currentGroup);
		carService.setParentGroup(parentGroup);
	}

	private void refreshList() {

		// Clearing and notifying first empties the visible list while the new load runs.
		cars.clear();
		adapter.notifyDataSetChanged();
		loadCars();
		changeMenu(menu);
	}

	private void loadCars() {

		// Starts the progress spinner, which updateCarList or viewError stops.
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		if (!isGroup)
			carService.getCarInOrganization(organizationService.getCurrentOrganization(), carListener);
		else
			carService.getCarInGroup(currentGroup, carListener);
	}

	public void updateCarList(List<CarBase> result) {

		// The timestamp is also taken for search results, since a local search ends here too.
		lastUpdateTime = DateTime.now();
		cars.clear();
		cars.addAll(result);
		adapter.notifyDataSetChanged();
		if (getSherlockActivity() != null)
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		if (getSherlockActivity() != null) {
			// CarActivity shows its organization's name from the "Title" extra; MainActivity has none
			String title = getSherlockActivity().getIntent().getStringExtra("Title");
			// Inside a group, the title was already set to the group name during navigation.
			if (!isGroup)
				getSherlockActivity().getSupportActionBar().setTitle(title == null ? "" : title);
			updateLastTimeTitle();
		}

	}

	public void viewError() {

		// A failed load still counts as the last update time shown in the menu.
		lastUpdateTime = DateTime.now();
		if (getSherlockActivity() != null) {
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			DialogUtils.showDialog(getSherlockActivity(), getResources().getString(R.string.error),
					getResources().getString(R.string.cant_load_cars), R.drawable.error_icon);
			updateLastTimeTitle();
		}
	}

	private void updateLastTimeTitle() {

		StringFormatter.setContext(getSherlockActivity());
		String s = StringFormatter.formatLastTime(lastUpdateTime);
		// Before the menu exists there is no item to update, so nothing happens.
		if (menu != null)
			menu.findItem(R.id.reload_cars_menu).setTitle(s);
	}

	public void loadOrg() {
		isGroup = false;
		refresh();
	}

	public void refresh() {
		// The reload item shows a loading label until updateCarList or viewError replaces it with
		// the time.
		if (menu != null)
			menu.findItem(R.id.reload_cars_menu).setTitle(getSherlockActivity().getResources().getString(R.string.loading_cars));
		loadCars();
	}

	public void changeMenu(Menu menu) {

		if (menu != null) {
			// The up item is visible only inside a group.
			if (!isGroup)
				menu.findItem(R.id.car_up).setVisible(false);

			else
				menu.findItem(R.id.car_up).setVisible(true);
			// the group map item has a group only inside one
			menu.findItem(R.id.menu_show_group_cars_on_map).setVisible(isGroup);
		}
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
		changeMenu(menu);
		// Requires the search item to have an action view that contains searchField, otherwise
		// this throws.
		MenuItem item = menu.findItem(R.id.search_menu);
		View searchView = item.getActionView();
		searchField = (EditText) searchView.findViewById(R.id.searchField);
		searchField.setOnEditorActionListener(new CarSearchEditorActionListener(this));
	}

	public void showOrgCarsOnMap() {

		String url = mapService.getUrlAddressForOrganization(organizationService.getCurrentOrganization());
		mapService.setCurrentUrl(url);
		startActivity(new Intent(getSherlockActivity(), MapActivity.class));
	}

	public void showGroupCarsOnMap() {

		String url = mapService.getUrlAddressForGroupCar(carService.getCurrentGroup());
		mapService.setCurrentUrl(url);
		startActivity(new Intent(getSherlockActivity(), MapActivity.class));
	}

	public void searchCar(String key) {
		// When currentPurchase is not -1, the search runs locally over allCars. Groups are
		// skipped, and a car matches if its name or its serial as decimal text contains the key,
		// case-sensitively; key "12" matches serial 5123. Otherwise the car service searches the
		// current organization.
		if (productManager.currentPurchase() != -1) {
			ArrayList<CarBase> resultCars = new ArrayList<CarBase>();
			for (CarBase car : allCars) {
				if (car instanceof Car) {
					Car carTmp = (Car) car;
					if (carTmp.getName().contains(key) || String.valueOf(carTmp.getSerial()).contains(key)) {
						resultCars.add(car);
					}
				}
			}
			updateCarList(resultCars);
		} else {
			carService.searchCarInOrganization(organizationService.getCurrentOrganization(), key, new CarListUpdateListener(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.car_list_layout, container, false);
	}

	public void showKeyBoard() {
		InputMethodManager keyboard = (InputMethodManager) getSherlockActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard, then focuses the search field, which is set only once setMenu
		// has run.
		if (keyboard != null)
			keyboard.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		searchField.requestFocus();
	}

	public void setHasMenu(boolean b) {
		hasMenu = b;
	}
}

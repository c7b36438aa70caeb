/*
 * Keeps the selected car, car group and parent group in the settings service and starts car
 * searches in the background. Each search method stores the caller's listener in the public
 * carListener field. It then runs a search task constructed with this service, passing 0 with an
 * organization id or 1 with a group id, plus the search text for organization searches.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.ICarService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;

import unnamed.CarSearchTask;

public class CarService implements ICarService {

    /**
     * Read once at construction from the service locator.
     */
    private ISettingsService settingsService = ServiceLocator.getSettingsService();
    public final String TAG = "CarService";

    /**
     * Replaced by every search call, so when searches overlap only the last caller's listener is
     * held here.
     */
    public IAsyncTaskListener<CarBase> carListener;

    @Override
    public void setCurrentCar(Car car) {
        settingsService.saveCurrentCar(car);
    }

    @Override
    public void setParentGroup(CarGroup carGroup) {
        settingsService.saveParentGroup(carGroup);
    }

    @Override
    public void setCurrentGroup(CarGroup carGroup) {
        settingsService.saveCurrentGroup(carGroup);
    }
    @Override
    public CarGroup getCurrentGroup() {
        return settingsService.getCurrentGroup();
    }
    @Override
    public CarGroup getParentGroup() {
        return settingsService.getParentGroup();
    }
    @Override
    public Car getCurrentCar() {
        return settingsService.getCurrentCar();
    }

    @Override
    public void getCarInOrganization(Organization organization, IAsyncTaskListener<CarBase> carBaseListener) {
        this.carListener = carBaseListener;
        CarSearchTask carsLoadTask = new CarSearchTask(this);
        // 0 marks the id as an organization id, the same code MapKService.requestCarInOrganization
        // passes to subNodes; group lookups use 1.
        carsLoadTask.execute(0, organization.getId()); //Organization
    }

    @Override
    public void getCarInGroup(CarGroup carGroup, IAsyncTaskListener<CarBase> carBaseListener) {
        this.carListener = carBaseListener;
        CarSearchTask carsLoadTask = new CarSearchTask(this);
        carsLoadTask.execute(1, carGroup.getId()); //CarGroup
    }

    @Override
    public void searchCarInOrganization(Organization organization, String searchLine, IAsyncTaskListener<CarBase> carBaseListener) {
        this.carListener = carBaseListener;
        CarSearchTask carsLoadTask = new CarSearchTask(this);
        carsLoadTask.execute(0, organization.getId(), searchLine); //Organization, search line
    }
}

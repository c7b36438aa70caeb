/*
 * Stores the chosen organization in the settings service and starts a background load of
 * organizations. The caller's listener is kept in a field that the static accessor exposes for a
 * given instance.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IOrganizationService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;

import unnamed.OrganizationLoadTask;

public class OrganizationService implements IOrganizationService {

    /**
     * Resolved once when the object is created.
     */
    private ISettingsService settingsService = ServiceLocator.getSettingsService();
    private IAsyncTaskListener<Organization> organizationListener;

    public static IAsyncTaskListener<Organization> getOrganizationListener(OrganizationService moqOrganizationService) {
        return moqOrganizationService.organizationListener;
    }


    @Override
    public void setCurrentOrganization(Organization organization) {
        settingsService.saveCurrentOrg(organization);
    }

    @Override
    public Organization getCurrentOrganization() {
        return settingsService.getCurrentOrg();
    }

    @Override
    public void getOrganizationsAsync(IAsyncTaskListener<Organization> organizationListener) {
        // Set before the task starts; each call replaces the previous listener, so overlapping
        // loads leave only the last one here.
        this.organizationListener = organizationListener;
        OrganizationLoadTask organizationLoadTask =  new OrganizationLoadTask(this);
        organizationLoadTask.execute();
    }
}

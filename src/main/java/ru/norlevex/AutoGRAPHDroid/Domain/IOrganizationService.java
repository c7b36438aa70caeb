/*
 * Holds the current organization and loads the list of organizations asynchronously, handing them
 * to a listener.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

public interface IOrganizationService {

    Organization getCurrentOrganization();
    void setCurrentOrganization(Organization organization);
    void getOrganizationsAsync(IAsyncTaskListener<Organization> listener);


}

/*
 * Holds the public listener that MoqOrganizationLoadTask reports its sample organizations to.
 */
package ru.norlevex.AutoGRAPHDroid.MoqServices;

import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;

public class MoqOrganizationService {

    public IAsyncTaskListener<Organization> organizationListener;
}

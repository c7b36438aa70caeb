/*
 * Lists the organizations and sends the user to the vehicle screen or the map screen for the one
 * tapped. On activity creation it sets up the action bar, creates the backing list only once and
 * the adapter for the current activity, hides the list behind a progress indicator and starts an
 * asynchronous load whose listener receives this fragment. That listener reaches the list and
 * adapter through the static accessors to fill and refresh them. Both click handlers first make
 * the tapped organization current in the organization service and then start the next activity.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListFragment;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.Activities.CarActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.Adapters.OrganizationsAdapter;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.IOrganizationService;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.R;

import unnamed.OrganizationsTaskListener;

public class OrganizationsFragment extends SherlockListFragment implements IMapClickListener
{
    private ArrayList<Organization> organizations;
    private IOrganizationService organizationService;
    private IMapService mapService;
    private OrganizationsAdapter organizationsAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.organizations);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        mapService = ServiceLocator.getMapService();

        setHasOptionsMenu(true);
        setRetainInstance(true);

        // With the instance retained, the list survives recreation and is reused; the adapter is
        // made for the current activity and wraps the same list object, so filling it and
        // notifying the adapter updates the view.
        if (this.organizations == null)
        {
            this.organizations = new ArrayList<Organization>();
        }
        this.organizationsAdapter = new OrganizationsAdapter(this.getSherlockActivity(), this.organizations, this);

        setListAdapter(this.organizationsAdapter);
        // Shows the list fragment's progress indicator instead of the list until it is shown
        // again.
        setListShown(false);

        this.organizationService = ServiceLocator.getOrganizationService();
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);

        // The load is requested on every onActivityCreated, including after a retained recreation.
        organizationService.getOrganizationsAsync(new OrganizationsTaskListener(this));

    }

    @Override
    public void clickMapButton(int position)
    {
        // The position indexes the same list the adapter displays, so rows and organizations line
        // up.
        Organization organization = this.organizations.get(position);
        organizationService.setCurrentOrganization(organization);

        // The URL is derived from the organization and stored in the map service, where
        // MapFragment reads it with getCurrentUrl when it loads.
        String currentUrl = mapService.getUrlAddressForOrganization(organization);
        mapService.setCurrentUrl(currentUrl);

        Intent intent = new Intent(this.getSherlockActivity(), MapActivity.class);
        startActivity(intent);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        Organization organization = this.organizations.get(position);
        organizationService.setCurrentOrganization(organization);

        // CarActivity is opened for a single organization: IsGroup false, Title set to the
        // organization's name, Default true.
        Intent intent = new Intent(this.getSherlockActivity(), CarActivity.class);
        intent.putExtra("IsGroup", false);
        intent.putExtra("Title", organization.getName());
        intent.putExtra("Default", true);
        startActivity(intent);
    }

    /**
     * Returns the live backing list, not a copy, so changes made by the caller show in the adapter
     * after a notify.
     */
    public static ArrayList getOrganizations(OrganizationsFragment fragment)
    {
        return fragment.organizations;
    }

    public static OrganizationsAdapter getOrganizationsAdapter(OrganizationsFragment fragment)
    {
        return fragment.organizationsAdapter;
    }
}

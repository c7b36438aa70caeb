/*
 * Drives the signed-in home screen. On first creation it reads stored or demo credentials, then
 * either sends the user to SignInActivity or starts account registration behind a progress dialog;
 * after a rotation it redraws straight from the cached account. showAccount fills the action-bar
 * list with the account's organizations, picks the remembered or owned organization, and installs
 * a CarFragment tagged "CarFragment". currentFragment is the shared state that the navigation
 * list, menu, home button and back key all route through, and most of them act only when it is a
 * CarFragment. The static helpers give code outside the class access to the private progress
 * dialog, showAccount and the account service.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.wagnerandade.coollection.Coollection;

import java.util.ArrayList;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Domain.DemoUser;
import ru.norlevex.AutoGRAPHDroid.Domain.IAccountService;
import ru.norlevex.AutoGRAPHDroid.Domain.IOrganizationService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;
import ru.norlevex.AutoGRAPHDroid.fragments.CarFragment;
import ru.norlevex.AutoGRAPHDroid.fragments.MainMenuFragment;

import unnamed.AccountTaskListener;

/**
 * Main Activity
 */
public class MainActivity extends AbstractionFragmentActivity implements ActionBar.OnNavigationListener {
    // informs that there was screen rotation
    private boolean isRestoring;

    /**
     * Both services are fetched from ServiceLocator at the start of onCreate, before anything
     * below reads them.
     */
    private ISettingsService settingsService;
    private IAccountService accountService;

    /**
     * Created only on the registration path of onCreate, so it stays null after a rotation or when
     * sign-in is shown.
     */
    private ProgressDialog progressDialog;
    /**
     * Content fragment now on screen; set by showAccount and switchContent and read by every menu,
     * navigation and back handler.
     */
    private Fragment currentFragment;

    /**
     * Dismiss progress dialog, if it exists.
     *
     * @param arg - activity
     */
    static public void dismissProgress(MainActivity arg) {
        // The dialog is null whenever onCreate took the restore or sign-in path, so the call is
        // then a no-op.
        if (arg.progressDialog != null) {
            arg.progressDialog.dismiss();
        }
    }

    /**
     * Load account and display information.
     *
     * @param arg - activity
     * @param account - user account
     */
    static public void loadAccount(MainActivity arg, Account account) {
        // Delegates to the private showAccount so code holding only the activity can render a
        // loaded account.
        arg.showAccount(account);
    }

    /**
     * Getter.
     *
     * @param arg - activity
     */
    static public IAccountService getAccountService(MainActivity arg) {
        return arg.accountService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // allow sliding menu
        getSlidingMenu().setSlidingEnabled(true);

        // get services
        settingsService = ServiceLocator.getSettingsService();
        accountService = ServiceLocator.getAccountService();

        // get login, password and domain from preferences
        boolean isPasswordSaved = settingsService.getPasswordState();
        String login = settingsService.getLogin();
        String password = settingsService.getPassword();
        String domain = settingsService.getDomain();

        // check, if app was called in demo
        Intent intent = getIntent();
        // A true "IsDemo" extra makes the demo user's login, password and domain replace the
        // stored ones for the emptiness check and the registration below.
        boolean isDemo = intent.getBooleanExtra("IsDemo", false);
        if (isDemo) {
            login = DemoUser.getDemoUser().getLogin();
            password = DemoUser.getDemoUser().getPassword();
            domain = DemoUser.getDemoUser().getDomain();
        }

        getSupportActionBar().setTitle("");

        // this code execute only when try to restore instance
        if (savedInstanceState != null) {
            // The bundle exists only after onSaveInstanceState, which always stores true, so
            // isRestoring is true on every recreation; the account is then redrawn from
            // accountService's cache without registering again.
            isRestoring = savedInstanceState.getBoolean("Restore");
            Log.v("Restore: ", String.valueOf(isRestoring));
            showAccount(accountService.getAccount());
        // load main page
        } else {
            // Any empty credential leaves nothing to register with, so the current user is cleared
            // and SignInActivity starts with flags that clear the existing task, so Back cannot
            // return here.
            if (login.isEmpty() || password.isEmpty() || domain.isEmpty()) {
                // hide progress bar
                getActivity().setSupportProgressBarIndeterminateVisibility(false);

                // start sign in activity, if login and password empty in local application settings
                accountService.setCurrentUser(null);
                Intent signInIntent = new Intent(getActivity(), SignInActivity.class);
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInIntent);
            } else {
                // display progress
                setSupportProgressBarIndeterminateVisibility(true);
                // Cancelable, so Back can dismiss it; otherwise it stays up until dismissProgress
                // is called.
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(getString(R.string.progress_loading_account_data));
                progressDialog.setCancelable(true);
                progressDialog.show();

                // Registration receives the local login and password before the stored password
                // may be cleared below, so clearing it does not affect this sign-in.
                accountService.register(domain, login, password, new AccountTaskListener(this));
            }

            // if there isn't flag to save password locally, remove it
            if (!isPasswordSaved) {
                settingsService.savePassword("");
            }
        }
    }

    /**
     * Show current user information and display him own car.
     *
     * @param account - user account
     */
    private void showAccount(Account account) {
        // check, if account version is bad
        if (account.getVersion().lessThan(settingsService.compatibleServerVersion())) {
            // A server older than the compatible version only triggers a warning dialog; the
            // account is still shown.
            String text = String.format(this.getResources().getString(R.string.warning_server_version), account.getVersion(), settingsService.compatibleServerVersion());
            // show dialog and warn user about it
            DialogUtils.showDialog(getActivity(), getResources().getString(R.string.notification_warning), text, R.drawable.notification_warning);
        }

        // Names are added in the order of getOrganizations(), so spinner position i maps back to
        // organization i; onNavigationItemSelected relies on this.
        List<Organization> organizations = account.getOrganizations();
        List<String> organizationValues = new ArrayList<String>();
        for (Organization organization : organizations) {
            organizationValues.add(organization.getName());
        }

        // prepare navigation list
        Context context = getSupportActionBar().getThemedContext();
        ArrayAdapter<String> directionAdapter = new ArrayAdapter<String>(context,
                R.layout.sherlock_spinner_item, organizationValues);
        directionAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // Registers this activity as the spinner listener, so picking an organization calls
        // onNavigationItemSelected.
        getSupportActionBar().setListNavigationCallbacks(directionAdapter, this);

        // check, if prev organization list was displayed when app was suspend
        IOrganizationService service = ServiceLocator.getOrganizationService();
        ActionBar actionBar = getSupportActionBar();

        Organization selectedOrg = service.getCurrentOrganization();
        // The remembered organization is kept only if one with the same id is still in the
        // account; otherwise, or when nothing is remembered, the first organization whose isOwner
        // is true (or, with none owned, the first one) becomes current and is saved back to the
        // organization service.
        if (selectedOrg == null || Coollection.from(organizations).where("getId", Coollection.eq(Integer.valueOf(selectedOrg.getId()))).all().size() == 0) {
            selectedOrg = Coollection.from(organizations).where("isOwner", Coollection.eq(true)).first();
            if (selectedOrg == null) {
                selectedOrg = organizations.get(0);
            }
            service.setCurrentOrganization(selectedOrg);
        }

        // For ids [7, 12, 30] and a selected id of 12, the spinner moves to position 1.
        int orgIndex = findOrganizationIndex(selectedOrg.getId(), organizations);
        actionBar.setSelectedNavigationItem(orgIndex);

        // replace activity with car fragment
        currentFragment = getSupportFragmentManager().findFragmentByTag("CarFragment");
        // After a rotation the fragment manager already holds the tagged CarFragment, so it is
        // reused rather than replaced and keeps its state.
        if (currentFragment == null) {
            currentFragment = new CarFragment(true);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(android.R.id.content, currentFragment, "CarFragment").commit();
        }

        // set up car fragment
        ((CarFragment)currentFragment).setHasMenu(true);
        ((CarFragment)currentFragment).hasRestore = isRestoring;

        // show signed in user in main menu
        ((MainMenuFragment)getSupportFragmentManager().findFragmentById(R.id.slide_menu)).loadMenu();
    }

    /**
     * Get organization's index.
     *
     * @param id - organization id
     * @param organizations - organization list
     * @return index
     */
    private static int findOrganizationIndex(int id, List<Organization> organizations) {
        // Linear scan by id where the first match wins; an id missing from the list falls back to
        // position 0.
        for (int i = 0; i < organizations.size(); i++) {
            if (organizations.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // itemPosition indexes the account's organization list directly, because the spinner
        // adapter was built from that list in the same order; the fragment then reloads for the
        // new current organization.
        ServiceLocator.getOrganizationService().setCurrentOrganization(ServiceLocator.getAccountService().getAccount().getOrganizations().get(itemPosition));
        if (currentFragment instanceof CarFragment) ((CarFragment)currentFragment).loadOrg();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so every saved bundle carries the flag that onCreate reads into
        // isRestoring.
        outState.putBoolean("Restore", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissProgress(this);
        super.onDestroy();
    }

    @Override
    protected DialogInterface.OnClickListener getConnectionDialogListener() {
        return null;
    }

    /**
     * Replace current fragment with new fragment
     * and toggle sliding menu.
     *
     * @param fragment - new fragment
     * @param itemType - selected menu item
     */
    public void switchContent(Fragment fragment, MainMenuFragment.ItemType itemType) {
        // Replaced without a tag, so this fragment is reachable only through currentFragment.
        currentFragment = fragment;

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit();
        // Toggling after the swap flips the sliding menu, so a menu that was open when the item
        // was chosen closes.
        toggle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items itself and returns true so the menu is still displayed.
        return true;
    }

    /* Processing click on menu button */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            // Home first leaves a car group by going up a level; it flips the sliding menu only
            // outside a group or for another fragment, and it is the only case that returns
            // without calling super.
            case R.id.car_up:
            case android.R.id.home:
                if (currentFragment instanceof CarFragment) {
                    CarFragment fragment = (CarFragment)currentFragment;
                    if (fragment.isGroup) {
                        fragment.up();
                    } else {
                        toggle();
                    }
                } else {
                    toggle();
                }

                return true;

            // The refresh, search and map actions reach only a CarFragment; with any other
            // fragment they do nothing before falling through to super.
            case R.id.menu_mainactivity_refresh:
            case R.id.menu_detailactivity_refresh:
                if (currentFragment instanceof CarFragment) {
                    ((CarFragment)currentFragment).refresh();
                }
                break;

            case R.id.menu_search:
                if (currentFragment instanceof CarFragment) {
                    ((CarFragment)currentFragment).showKeyBoard();
                }
                break;

            case R.id.menu_show_cars_on_map:
                if (currentFragment instanceof CarFragment) {
                    ((CarFragment)currentFragment).showOrgCarsOnMap();
                }
                break;

            case R.id.menu_show_group_cars_on_map:
                if (currentFragment instanceof CarFragment) {
                    ((CarFragment)currentFragment).showGroupCarsOnMap();
                }
                break;

            default:
                break;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onBackPressed() {
        // Back mirrors the home button: inside a car group it goes up a level instead of leaving
        // the activity.
        if (currentFragment instanceof CarFragment) {
            CarFragment fragment = (CarFragment)currentFragment;
            if (fragment.isGroup) {
                fragment.up();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

}

/*
 * Builds the navigation list, whose entries depend on whether a user is signed in, and routes taps
 * by item type. loadMenu creates menuItems and hands the same list to the adapter, so a clicked
 * position indexes straight into menuItems. A tap starts the sign-in, preferences, about or
 * purchase activity, or asks the hosting MainActivity to swap in an OrganizationsFragment.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Activities.AboutActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.PreferencesActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.PurchaseActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.SignInActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IAccountService;

import unnamed.MenuAdapter;
import unnamed.MenuItem;

public class MainMenuFragment extends SherlockListFragment {

    /**
     * Тип пункта меню
     */
    public enum ItemType {
        AUTH, OPTIONS, ABOUT, PURCHASE, ORGANIZATIONS
    }

    private ArrayList<MenuItem> menuItems;

	/**
	 * Класс адаптера для заполнения элементов списка
	 */
	private MenuAdapter menuAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The menu is built after super because the adapter needs the attached activity from
        // getSherlockActivity.
        loadMenu();
    }

    /**
     * Each call replaces menuItems and the adapter, so the header and the auth entry reflect the
     * account state at the time of the call.
     */
    public void loadMenu() {
        //создадим новый список для костомных элементов
        menuItems = new ArrayList<MenuItem>();
        //получим интерфейс аккаунтов
        IAccountService accountService = ServiceLocator.getAccountService();

        //добавим заголовок и пункт авторизации
        if (accountService.userIsLogged()) {
            // When a user is signed in, the first header shows the user's name and the AUTH item
            // is labelled sign out. Otherwise a generic header and sign in are shown. In both
            // cases AUTH leads to SignInActivity.
            menuItems.add(new MenuItem(this, accountService.getCurrentUser().getName(), null, true));
            menuItems.add(new MenuItem(this, R.string.signOut, ItemType.AUTH, false));
        } else {
            menuItems.add(new MenuItem(this, R.string.userAccounts, null, true));
            menuItems.add(new MenuItem(this, R.string.signIn, ItemType.AUTH, false));
        }
        menuItems.add(new MenuItem(this, R.string.organizations, ItemType.ORGANIZATIONS, false));

        menuItems.add(new MenuItem(this, R.string.optionsMenu, null, true));
        menuItems.add(new MenuItem(this, R.string.preferences, ItemType.OPTIONS, false));
        menuItems.add(new MenuItem(this, R.string.aboutMenu, ItemType.ABOUT, false));
        //зададим адаптер
        menuAdapter = new MenuAdapter(this, getSherlockActivity(), menuItems);
        setListAdapter(menuAdapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        MenuItem item = menuItems.get(position);

        // Rows that have the header flag and no type are skipped before the switch.
        if (item.header && item.type == null)
            return;
        switch (item.type) {
            case AUTH:
                Intent intent = new Intent(getSherlockActivity(), SignInActivity.class);
                // These flags clear the current task and start SignInActivity as the root of a new
                // one, so back does not return to this menu.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case OPTIONS:
                intent = new Intent(getSherlockActivity(), PreferencesActivity.class);
                startActivity(intent);
                break;
            case ABOUT:
                intent = new Intent(getSherlockActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case PURCHASE:
                intent = new Intent(getSherlockActivity(), PurchaseActivity.class);
                startActivity(intent);
                break;
            case ORGANIZATIONS:
                ((MainActivity) getActivity()).switchContent(new OrganizationsFragment(), ItemType.ORGANIZATIONS);
                break;
            default:
                break;
        }
    }

}

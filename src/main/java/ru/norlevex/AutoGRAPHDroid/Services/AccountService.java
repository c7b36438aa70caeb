/*
 * Connects account state in the stored settings with background tasks. register and reloadUser
 * store the caller's listener and then start a task constructed with this service; static
 * accessors read that listener, the settings service and the cached user, and can also set the
 * user. The current user and account are read from and written to the settings service. applyMaps
 * pushes a new map list to the map service and chooses a default map.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Domain.DemoUser;
import ru.norlevex.AutoGRAPHDroid.Domain.IAccountService;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Map;
import ru.norlevex.AutoGRAPHDroid.Domain.User;

import unnamed.LoginTask;
import unnamed.AccountRefreshTask;

public class AccountService implements IAccountService {

    /**
     * Resolved once when the instance is created, so the service locator must already provide
     * settings at construction time.
     */
    private ISettingsService settingsService = ServiceLocator.getSettingsService();
    private User user;
    private IAsyncTaskListener<Account> accountListener;

    /**
     * Offset from UTC in milliseconds at this moment, daylight saving included; for UTC+3 it is 3
     * * 3,600,000 = 10,800,000.
     */
    public static int getLocalTimeZoneOffset(){
        TimeZone tz = TimeZone.getDefault(); // смещение в миллисекундах
        long currentTime = new Date().getTime();
        return tz.getOffset(currentTime);
    }

    public static User getUser(AccountService moqAccountService) {
        return moqAccountService.user;
    }

    public static User setUser(AccountService moqAccountService, User user) {
        return moqAccountService.user = user;
    }

    public static ISettingsService getSettingsService(AccountService moqAccountService) {
        return moqAccountService.settingsService;
    }

    public static IAsyncTaskListener<Account> getAccountListener(AccountService moqAccountService) {
        return moqAccountService.accountListener;
    }


    @Override
    public Account getAccount() {
        return settingsService.getCurrentAccount();
    }

    @Override
    public User getCurrentUser() {
        return  settingsService.getUser();
    }

    @Override
    public void setCurrentUser(User user) {
        settingsService.saveUser(user);
    }

    @Override
    public void register(String domain, String login, String password, IAsyncTaskListener<Account> accountListener) {
        // The listener is stored before the task starts, and each call replaces the previous one,
        // so only the latest caller is reachable through getAccountListener.
        this.accountListener = accountListener;
        LoginTask registerTask = new LoginTask(this);
        registerTask.execute(new String[] {domain, login, password});
    }

    @Override
    public void reloadUser(IAsyncTaskListener<Account> accountListener) {
        this.accountListener = accountListener;
        AccountRefreshTask reloadTask = new AccountRefreshTask(this);
        reloadTask.execute();
    }

    @Override
    public boolean userIsLogged() {
        user = settingsService.getUser();
        // True only for a stored user that differs from the demo user in at least one of login,
        // password or domain, so the demo account counts as not logged in.
        return user != null && !(TextUtils.equals(user.getLogin(), DemoUser.getDemoUser().getLogin())
                && TextUtils.equals(user.getPassword(), DemoUser.getDemoUser().getPassword())
                && TextUtils.equals(user.getDomain(), DemoUser.getDemoUser().getDomain()));
    }

    public static void applyMaps(List<Map> maps) {
        ISettingsService settingsService = ServiceLocator.getSettingsService();
        IMapService mapService = ServiceLocator.getMapService();
        mapService.setMaps(maps);

        // An already chosen map is kept; otherwise the first entry becomes current, so in that
        // case the list must be non-empty.
        if (settingsService.getCurrentMap() == null)
        {
            mapService.saveCurrentMap(maps.get(0));
        }
    }
}

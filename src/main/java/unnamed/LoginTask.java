/*
 * Logs in on a worker thread with a URL, user name and password passed as task arguments. It sends
 * the site service's login request, parses the JSON reply with AccountParser and checks isOk. On
 * success it applies the account's maps and installs a new User with name, token and UTC offset as
 * the service's current user. It also saves the account through the settings service. The
 * succeeded and errorMessage fields carry the outcome to onPostExecute, which calls onDoneTask
 * with a one-item list or onFailureTask with the message.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

import ru.norlevex.AutoGRAPHDroid.AutoGRAPHApp;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Domain.DemoUser;
import ru.norlevex.AutoGRAPHDroid.Domain.IProductManager;
import ru.norlevex.AutoGRAPHDroid.Domain.ISiteService;
import ru.norlevex.AutoGRAPHDroid.Domain.User;
import ru.norlevex.AutoGRAPHDroid.MapK.AccountParser;
import ru.norlevex.AutoGRAPHDroid.Services.AccountService;
import ru.norlevex.AutoGRAPHDroid.Services.NetworkService;

public final class LoginTask extends AsyncTask {
    private final String tag = "Car Async Task";
    private boolean succeeded;
    private String errorMessage;

    final AccountService service;

    public LoginTask(AccountService accountservice) {
        service = accountservice;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The cast needs an array whose runtime type is String[], holding the URL, the user name
        // and the password in that order.
        return login((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<Account> list = (List<Account>) result;
        super.onPostExecute(list);
        if (succeeded)
            AccountService.getAccountListener(service).onDoneTask(list);
        else
            AccountService.getAccountListener(service).onFailureTask(errorMessage);
    }

    private List<Account> login(String... params) {
        List<Account> accounts = new ArrayList<Account>();
        String p_url = params[0];
        String p_username = params[1];
        String p_password = params[2];

        ISiteService siteService = ServiceLocator.getSiteService();
        // Same conversion as the refresh task: a value of 10800000 gives 180, and any fraction is
        // truncated.
        int p_utcoffset = (int) (AccountService.getLocalTimeZoneOffset() / 60.0D / 1000.0D);
        Log.v("UTC OFFSET", String.valueOf(p_utcoffset));
        IProductManager productManager = ServiceLocator.getProductManager();
        // The product manager gets the application context before currentPurchase is called, and
        // both calls happen ahead of the login request.
        productManager.setActivity(AutoGRAPHApp.getAppContext());
        productManager.currentPurchase();
        // With demo credentials the given URL is replaced by the demo user's domain, and that
        // domain is also what the new User stores.
        if ((p_username.equals("demo")) && (p_password.equals("demo")))
            p_url = DemoUser.getDemoUser().getDomain();
        // An offset of 0 is sent as 1, while the user keeps the real value. In a UTC zone the
        // request carries 1 but setUtcoffset stores 0.
        HttpPost request = siteService.requestLogin(
                p_url, p_username, p_password,
                p_utcoffset != 0 ? p_utcoffset : 1,
                -1);
        try {
            JSONObject json = NetworkService.getJSONObject(request);
            Account account = new AccountParser().parse(json);
            // A null parse result throws here and is handled by the catch below like any other
            // failure.
            if (account.isOk()) {
                AccountService.applyMaps(account.getMaps());
                // The user is replaced only after the server accepts the login. setUser must come
                // first so that the following getUser calls modify the new object before it
                // becomes the current user.
                AccountService.setUser(service, new User(p_url, p_username, p_password));
                AccountService.getUser(service).setName(account.getUserName());
                AccountService.getUser(service).setToken(account.getToken());
                AccountService.getUser(service).setUtcoffset(p_utcoffset);
                service.setCurrentUser(AccountService.getUser(service));
                AccountService.getSettingsService(service).saveCurrentAccount(account);
                accounts.add(account);
                succeeded = true;
            }
            else {
                succeeded = false;
                // A rejected login reports the server's own message rather than an exception
                // message.
                errorMessage = account.getMessage();
            }
        } catch (Exception e) {
            succeeded = false;
            errorMessage = e.getMessage();
            if (errorMessage != null)
                Log.v("Car Async Task", errorMessage);
        }

        return accounts;
    }
}

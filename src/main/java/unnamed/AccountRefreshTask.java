/*
 * Logs in again in the background with the user already held by the AccountService, and reports
 * the result to that service's account listener on the UI thread. The login request is built from
 * the stored domain, login and password. The JSON reply is parsed and, on success, the new token
 * and UTC offset are written back onto that same user. The succeeded and errorMessage fields carry
 * the result from the worker thread to onPostExecute, which calls onDoneTask or onFailureTask.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Domain.ISiteService;
import ru.norlevex.AutoGRAPHDroid.MapK.AccountParser;
import ru.norlevex.AutoGRAPHDroid.Services.AccountService;
import ru.norlevex.AutoGRAPHDroid.Services.NetworkService;

public final class AccountRefreshTask extends AsyncTask {
    private final String tag = "Car Async Task";
    /**
     * Set only in refreshAccount on the worker thread and read in onPostExecute, which AsyncTask
     * runs afterwards.
     */
    private boolean succeeded;
    private String errorMessage;

    final AccountService service;

    public AccountRefreshTask(AccountService accountservice) {
        service = accountservice;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return refreshAccount();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // On failure this is an empty list, never null, because refreshAccount always returns the
        // list it created.
        List<Account> list = (List<Account>) result;
        super.onPostExecute(list);
        if (succeeded)
            AccountService.getAccountListener(service).onDoneTask(list);
        else
            AccountService.getAccountListener(service).onFailureTask(errorMessage);
    }

    private List<Account> refreshAccount() {
        List<Account> accounts = new ArrayList<Account>();
        ISiteService siteService = ServiceLocator.getSiteService();
        // Divides by 1000 and then by 60, so a value of 10800000 gives 180; the int cast truncates
        // any fraction toward zero.
        int p_utcoffset = (int) (AccountService.getLocalTimeZoneOffset() / 1000.0 / 60.0);
        ServiceLocator.getProductManager().currentPurchase();
        if (AccountService.getUser(service).getLogin().equals("demo"))
            AccountService.getUser(service).getPassword().equals("demo");

        HttpPost request = siteService.requestLogin(
                AccountService.getUser(service).getDomain(),
                AccountService.getUser(service).getLogin(),
                AccountService.getUser(service).getPassword(),
                p_utcoffset, -1);
        try {
            JSONObject json = NetworkService.getJSONObject(request);
            Account account = new AccountParser().parse(json);
            // A null parse result is a failure that leaves errorMessage unset, so on a fresh task
            // the listener receives null.
            if (account != null) {
                AccountService.applyMaps(account.getMaps());
                AccountService.getUser(service).setToken(account.getToken());
                AccountService.getUser(service).setUtcoffset(p_utcoffset);
                accounts.add(account);
                succeeded = true;
            }
            else
                succeeded = false;
        }
        catch (Exception e) {
            // Any exception from the network call or the parser becomes a failure carrying the
            // exception's message, which can itself be null.
            succeeded = false;
            errorMessage = e.getMessage();
        }
        return accounts;
    }
}

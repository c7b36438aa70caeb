/*
 * Turns the server's JSON login reply into an Account, with its organizations parsed separately by
 * OrganizationParser.
 */
package ru.norlevex.AutoGRAPHDroid.MapK;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Utils.GsonUtils;

/**
 * Разбирает ответ сервера на вход: аккаунт (ok, message, token, ...), организации - через OrganizationParser
 */
public class AccountParser {

    public Account parse(JSONObject json) {
        // Removing "Orgs" changes the caller's JSON object and keeps the array away from the Gson
        // mapping below.
        JSONArray organizations = (JSONArray) json.remove("Orgs");
        Account account = GsonUtils.getGson().fromJson(json.toString(), Account.class);
        if (organizations != null)
            account.setOrganizations(new OrganizationParser().parse(organizations));
        return account;
    }
}

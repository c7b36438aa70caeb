/*
 * Maps a JSON array of organizations to a list through Gson, taking the list type from
 * OrganizationListToken.
 */
package ru.norlevex.AutoGRAPHDroid.MapK;

import java.util.List;

import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.Utils.GsonUtils;

import unnamed.OrganizationListToken;

/**
 * Разбирает список организаций пользователя
 */
public class OrganizationParser {

    public List<Organization> parse(JSONArray json) {
        return GsonUtils.getGson().fromJson(json.toString(), new OrganizationListToken(this).getType());
    }
}

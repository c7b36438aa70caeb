/*
 * Builds the addresses for the monitoring server. The data calls are wrapped in HttpPost, while
 * map pages are returned as plain strings. Every method ends in url, which puts each parameter
 * into the query string.
 */
package ru.norlevex.AutoGRAPHDroid.MapK;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.Utils.DateTimeUtils;

/**
 * Строит запросы к серверу мониторинга: параметры передаются в строке запроса,
 * адрес сервера - домен пользователя (http:// добавляется, если его нет).
 */
public class RequestBuilder {

    /**
     * The password goes into the query string too, after encoding like every other value.
     */
    public HttpPost login(String domain, String login, String password, int utcOffset, int showError) {
        return new HttpPost(url(domain, "login", "login", login, "password", password, "utcoffset", utcOffset, "showerror", showError));
    }

    /**
     * Подузлы организации (type = 0) или группы (type = 1)
     */
    public HttpPost subNodes(String domain, int id, int type, String token) {
        return new HttpPost(url(domain, "nodes", "token", token, "id", id, "type", type));
    }

    public HttpPost find(String domain, int organizationId, String searchLine, String token) {
        // The search text is URL-encoded, so spaces and non-ASCII letters are allowed.
        return new HttpPost(url(domain, "find", "token", token, "id", organizationId, "text", searchLine));
    }

    public HttpPost infoStops(String domain, int carId, DateTime startDate, DateTime endDate, String token) {
        // All four detail requests share info and differ only in path.
        return info(domain, "stops", carId, startDate, endDate, token);
    }

    public HttpPost infoTrips(String domain, int carId, DateTime startDate, DateTime endDate, String token) {
        return info(domain, "trips", carId, startDate, endDate, token);
    }

    public HttpPost infoPoints(String domain, int carId, DateTime startDate, DateTime endDate, String token) {
        return info(domain, "points", carId, startDate, endDate, token);
    }

    public HttpPost infoRefills(String domain, int carId, DateTime startDate, DateTime endDate, String token) {
        return info(domain, "refills", carId, startDate, endDate, token);
    }

    /**
     * Страница карты с последними положениями: type 0 - организация, 1 - группа, 2 - машина
     */
    public String lastPosition(String domain, int id, int type, String token) {
        // Returns a string rather than a request, so the caller can open the page itself.
        return url(domain, "map", "token", token, "type", type, "id", id);
    }

    /**
     * Страница карты с треком машины за период (type 3)
     */
    public String track(String domain, int carId, DateTime startDate, DateTime endDate, String token) {
        // Same map path as lastPosition, with type fixed at 3 and the period added.
        return url(domain, "map", "token", token, "type", 3, "id", carId,
                "from", DateTimeUtils.getMapDateTimeString(startDate), "to", DateTimeUtils.getMapDateTimeString(endDate));
    }

    /**
     * Both dates are formatted by DateTimeUtils.getMapDateTimeString, the same way as in track.
     */
    private static HttpPost info(String domain, String path, int carId, DateTime startDate, DateTime endDate, String token) {
        return new HttpPost(url(domain, path, "token", token, "id", carId,
                "from", DateTimeUtils.getMapDateTimeString(startDate), "to", DateTimeUtils.getMapDateTimeString(endDate)));
    }

    /**
     * params must alternate name and value; for example ("token", "a b", "id", 5) gives
     * "?token=a+b&id=5".
     */
    private static String url(String domain, String path, Object... params) {
        StringBuilder builder = new StringBuilder(domain.contains("http") ? domain : "http://" + domain);
        // A trailing slash is dropped, so "srv/" and "srv" give the same path before "/" is added.
        if (builder.charAt(builder.length() - 1) == '/')
            builder.setLength(builder.length() - 1);
        builder.append('/').append(path);
        for (int i = 0; i < params.length; i += 2) {
            // Only the values are encoded, as UTF-8, with spaces turned into '+'; the names are
            // added unchanged.
            builder.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), StandardCharsets.UTF_8));
        }
        return builder.toString();
    }
}

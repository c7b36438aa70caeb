/*
 * Hands out a lazily built, cached Gson using the ISO DateTime converter, and a fresh Gson from
 * DateTimeUtils on each call.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

public class GsonUtils {
    private static Gson gson;

    public static Gson getGson(){
        if (gson == null){
            // Complex map key serialization writes maps with object keys as key/value arrays
            // instead of using toString keys.
            gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeUtils.DateTimeTypeConverter())
                    .enableComplexMapKeySerialization().create();
        }

        return gson;
    }

    public static Gson getDotNetGson(){
        return DateTimeUtils.getDotNetGson();
    }
}

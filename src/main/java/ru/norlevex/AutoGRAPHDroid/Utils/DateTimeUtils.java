/*
 * Builds Gson instances and helpers that turn Joda DateTime values into JSON and display text, and
 * back. getDotNetGson registers imported adapters for DateTime and Period, and getDotNetJSONDate
 * sends raw text through that Gson. DateTimeTypeConverter is a separate serializer and
 * deserializer pair, which GsonUtils uses.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import unnamed.DateTimeTypeAdapter;
import unnamed.PeriodTypeAdapter;

public class DateTimeUtils {

    /**
     * A new Gson is built on every call, and serializeNulls makes null fields come out as JSON
     * null instead of being dropped.
     */
    public static Gson getDotNetGson(){
        return new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(Period.class, new PeriodTypeAdapter())
                .serializeNulls().create();
    }

    public static DateTime getDotNetJSONDate(String stringData){
        // Quoting makes the raw text a JSON string literal, so the DateTime adapter receives a
        // string token rather than bare text.
        String dateWrapper = "\"%s\"";
        stringData = String.format(dateWrapper, stringData);
        return new DateTime(getDotNetGson().fromJson(stringData, DateTime.class));
    }

    public static String getMapDateTimeString(DateTime dateTime)
    {
        // Output is the four-digit year, month and day, a dash, then the 24-hour hour and minute.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyyMMdd-HHmm");
        return fmt.print(dateTime);
    }

    public static class DateTimeTypeConverter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            // DateTime.toString gives ISO 8601 text with the offset, which the first branch of
            // deserialize can read back.
            JsonPrimitive primitive = new JsonPrimitive(src.toString());

            return primitive;
        }

        @Override
        public DateTime deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
            DateTime dateTime;
            // Joda parses ISO 8601 text. On IllegalArgumentException the same element goes to
            // Gson's own Date deserialization instead.
            try {
                dateTime = new DateTime(element.getAsString());
            }
            catch (IllegalArgumentException e){
                Date date = context.deserialize(element, Date.class);
                dateTime = new DateTime(date);
            }

            return dateTime;
        }
    }
}

/*
 * Parses the four kinds of car detail lists: stops, trips, checkpoints and refills. Each public
 * method passes a type token for its element type to the shared parse, which turns the array back
 * into text and maps it with DateTimeUtils' Gson.
 */
package ru.norlevex.AutoGRAPHDroid.MapK;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;

import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;
import ru.norlevex.AutoGRAPHDroid.Domain.Refill;
import ru.norlevex.AutoGRAPHDroid.Utils.DateTimeUtils;

import unnamed.CheckpointListToken;
import unnamed.InfoStopListToken;
import unnamed.InfoTripListToken;
import unnamed.RefillListToken;

/**
 * Разбирает детальную информацию по машине: даты в виде /Date(ms)/, периоды в секундах
 */
public class DetailParser {

    public List<InfoStop> parseStops(JSONArray json) {
        return parse(json, new InfoStopListToken(this));
    }

    public List<InfoTrip> parseTrips(JSONArray json) {
        return parse(json, new InfoTripListToken(this));
    }

    public List<Checkpoint> parsePoints(JSONArray json) {
        return parse(json, new CheckpointListToken(this));
    }

    public List<Refill> parseRefills(JSONArray json) {
        return parse(json, new RefillListToken(this));
    }

    /**
     * The token carries the full List type, since erasure hides T at run time and Gson needs it to
     * build the elements.
     */
    private static <T> List<T> parse(JSONArray json, TypeToken<List<T>> token) {
        return DateTimeUtils.getDotNetGson().fromJson(json.toString(), token.getType());
    }
}

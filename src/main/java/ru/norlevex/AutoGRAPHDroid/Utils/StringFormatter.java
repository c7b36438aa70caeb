/*
 * Turns distances, times, periods, speeds, prices and fuel amounts into display strings, taking
 * unit labels from Android string resources. Every label lookup goes through getResourceString,
 * which reads the static context, so setContext must run before any labelled method; otherwise a
 * NullPointerException follows. formatPeriod builds the period text used by formatLastTime and the
 * two duration labels.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.R;

public class StringFormatter {

    /**
     * Holds whichever Context was last passed to setContext, shared by all calls.
     */
    private static Context context;

    public static void setContext(Context con){
        context = con;
    }

    /**
     * An empty address gives empty text whatever the distance. A null address throws at isEmpty.
     */
    public static String formatAddress(String shortAddress, int distance, String dataAgo){
        if (shortAddress.isEmpty()) {
            return "";
        }
        // For example, 1500 gives 1.50 with the km label. %.2f follows the default locale, so the
        // separator may be a comma.
        if (distance < 1000)
        {
            // если расстояние до базового адреса меньше 1 км, показыыаем в метрах
            return String.format("%s, (%d %s, %s)", shortAddress, distance,
                    getResourceString(R.string.distance_m), dataAgo);
        }
        else
        {
            // если больше, в киллометрах
            return String.format("%s, (%.2f %s, %s)", shortAddress, distance/1000f,
                    getResourceString(R.string.distance_km), dataAgo);
        }
    }

    /**
     * Same as the three-argument form but without the age part.
     */
    public static String formatAddress(String shortAddress, int distance){
        if (shortAddress.isEmpty()) {
            return "";
        }
        if (distance < 1000)
        {
            // если расстояние до базового адреса меньше 1 км, показыыаем в метрах
            return String.format("%s, (%d %s)", shortAddress, distance,
                    getResourceString(R.string.distance_m));
        }
        else
        {
            // если больше, в киллометрах
            return String.format("%s, (%.2f %s)", shortAddress, distance/1000f,
                    getResourceString(R.string.distance_km));
        }
    }

    /**
     * Needs no address and never returns empty text. For example, 2500 prints as 2.50 with the km
     * label.
     */
    public static String formatDistance(int distance){
        if (distance < 1000)
        {
            // если расстояние до базового адреса меньше 1 км, показыыаем в метрах
            return String.format("%d %s", distance,
                    getResourceString(R.string.distance_m));
        }
        else
        {
            // если больше, в киллометрах
            return String.format("%.2f %s", (float) (distance/1000.0),
                    getResourceString(R.string.distance_km));
        }
    }

    public static String formatLastTime(DateTime dateTime)
    {
        Period interval = new Period(dateTime, DateTime.now());
        String intervalString = formatPeriod(interval);
        // Empty when less than one second has passed, so no label pattern is wrapped around
        // nothing.
        if (intervalString.isEmpty()) {
            return intervalString;
        }

        // The resource string is used as a format pattern, with the interval text as its single
        // argument.
        return String.format(getResourceString(R.string.last_transmission_time), intervalString);
    }

    public static String formatPeriod(Period interval)
    {
        String result = "";
        // Measuring the period from the epoch gives its absolute length, so whole days are counted
        // even when the period holds weeks or months.
        Duration duration = interval.toDurationFrom(new DateTime(0));
        // Less than one full second gives an empty string.
        if (duration.getStandardSeconds() == 0) {
            return result;
        }

        if (duration.getStandardDays() > 0) {
            result += String.format("%d %s, ", duration.getStandardDays(),
                    getResourceString(R.string.calendar_days));
        }
        // Hours, minutes and seconds come from the period's own fields, not the total. So 1 day, 1
        // hour, 1 minute, 1 second prints the day, the hour and the minute.
        if (interval.getHours() > 0) {
            result += String.format(" %d %s, ", interval.getHours(),
                    getResourceString(R.string.calendar_hours));
        }
        if (interval.getMinutes() > 0) {
            result += String.format("%d %s", interval.getMinutes(),
                    getResourceString(R.string.calendar_minutes));
        }
        // Seconds print only when the minutes field is zero. For example, 1 hour 0 minutes 5
        // seconds ends with the seconds, while 3 minutes 20 seconds shows only minutes.
        if (interval.getMinutes() <= 0) {
            result += String.format("%d %s", interval.getSeconds(),
                    getResourceString(R.string.calendar_seconds));
        }
        return result;
    }

    public static String getResourceString(int id){
        return context.getResources().getString(id);
    }

    public static String formatFromToTime(DateTime fromDate, DateTime tillDate){
        // Both ends use the default locale's short time style, so only the time of day shows.
        DateFormat getTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        String fromTime = getTimeFormat.format(fromDate.toDate());
        String toTime = getTimeFormat.format(tillDate.toDate());
        return String.format("%s - %s", fromTime, toTime);
    }


    /**
     * The date comes first, then the time, each in the default locale's short style.
     */
    public static String formatDateTime(DateTime dateTime){
        DateFormat getTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        DateFormat getDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        String time = getTimeFormat.format(dateTime.toDate());
        String date = getDateFormat.format(dateTime.toDate());
        return String.format("%s %s", date, time);
    }

    public static String formatAvgSpeed(double speed){
        return String.format("%s: %s", getResourceString(R.string.avg_speed_label),
                formatSpeed(speed));
    }

    public static String formatMaxSpeedLabel(double speed){
        return String.format("%s: %s", getResourceString(R.string.max_speed_label),
                formatSpeed(speed));
    }

    public static String formatSpeed(double speed){
        // Two decimals followed by the speed unit label. formatAvgSpeed and formatMaxSpeedLabel
        // prefix this with their labels.
        return String.format("%.2f %s", speed, getResourceString(R.string.speed_km_min));

    }

    /**
     * A period under one second leaves just the label, a colon and a space.
     */
    public static String formatMotionDuration(Period duration){
        return String.format("%s: %s", getResourceString(R.string.motion_duration_label),
                formatPeriod(duration));
    }

    public static String formatStopDuration(Period duration){
       return String.format("%s: %s", getResourceString(R.string.stand_duration_label),
                formatPeriod(duration));
    }

    /**
     * The default pattern keeps up to three decimals and groups every three digits with a space.
     * For example, 1234567.5 prints as 1 234 567 followed by the locale's decimal separator and 5.
     * Currency.getInstance throws for a locale with no supported country.
     */
    public static String formatPrice(double cost, Locale locale){
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // The separator is set on the symbols before they are applied, because
        // setDecimalFormatSymbols takes the symbols as they are at that moment.
        symbols.setGroupingSeparator(' ');
        decimalFormat.setGroupingSize(3);
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setDecimalFormatSymbols(symbols);
        Currency currency = Currency.getInstance(locale);
        decimalFormat.setCurrency(currency);
        return decimalFormat.format(cost);
    }

    public static String formatRefill(double fuel){
        // Two decimals followed by the litres label.
        return String.format("%.2f %s", fuel, getResourceString(R.string.refill_liters));
    }
}

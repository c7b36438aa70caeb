/*
 * Gson adapter that reads a JSON string into a Joda DateTime by taking its digits as milliseconds
 * since the epoch; a JSON null, a string with no digits or digits that do not fit a long all give
 * null.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;

public final class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    public DateTimeTypeAdapter() {
        super();
    }    
    
    private static DateTime readDateTime(JsonReader jsonreader) throws IOException {
        DateTime datetime;
        // The null token has to be consumed with nextNull, or the reader would still point at it
        // for the next value.
        if(jsonreader.peek() == JsonToken.NULL) {
            jsonreader.nextNull();
            datetime = null;
        } 
        else {
            String s = jsonreader.nextString();
            // Every non-digit is dropped, so "x123y" becomes "123" and reads as 123 milliseconds
            // after the epoch; a minus sign is dropped as well, so the result is never before the
            // epoch.
            s = s.replaceAll("[^0-9]", "");
            if(!TextUtils.isEmpty(s))
            {
                try
                {
                    datetime = new DateTime(Long.parseLong(s));
                }
                catch(NumberFormatException numberformatexception)
                {
                    datetime = null;
                }
            } else
            {
                datetime = null;
            }
        }
        return datetime;
    }

    public final DateTime read(JsonReader jsonreader) throws IOException {

        return readDateTime(jsonreader);
    }

    public final void write(JsonWriter jsonwriter, DateTime datetime) {
    }
}

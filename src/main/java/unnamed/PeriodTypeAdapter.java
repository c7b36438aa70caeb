/*
 * Gson adapter that reads a JSON string of whole seconds into a Joda Period; a JSON null, an empty
 * string or text that is not a plain long all give null.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.Period;

public final class PeriodTypeAdapter extends TypeAdapter<Period> {
    public PeriodTypeAdapter() {
    }

    private static Period readPeriod(JsonReader jsonreader) throws IOException {
        Period period;
        if(jsonreader.peek() == JsonToken.NULL) {
            jsonreader.nextNull();
            period = null;
        } 
        else {
            String s = jsonreader.nextString();
            if(!TextUtils.isEmpty(s)) 
            {
                try
                {
                    // The value is taken as seconds and scaled to milliseconds, so "90" gives
                    // 90000 ms, that is 1 minute 30 seconds; no characters are stripped, so "90s"
                    // throws here and gives null.
                    period = new Period(Long.parseLong(s) * 1000L);
                }
                catch(NumberFormatException numberformatexception)
                {
                    period = null;
                }
            } else
            {
                period = null;
            }
        }
        return period;
    }

    public final Period read(JsonReader jsonreader) throws IOException {

        return readPeriod(jsonreader);
    }

    public final void write(JsonWriter jsonwriter, Period period) {
    }
}

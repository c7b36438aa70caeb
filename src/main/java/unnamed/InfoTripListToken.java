/*
 * Gson type token that captures List<InfoTrip> so the generic element type is kept for
 * deserialization; it holds the given DetailParser.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;

public final class InfoTripListToken extends TypeToken<List<InfoTrip>> {
    final DetailParser parser;

    public InfoTripListToken(DetailParser parser) {
        this.parser = parser;
    }
}

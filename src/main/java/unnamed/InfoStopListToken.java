/*
 * Gson type token that captures List<InfoStop> so the generic element type is kept for
 * deserialization; it holds the given DetailParser.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;

public final class InfoStopListToken extends TypeToken<List<InfoStop>> {
    final DetailParser parser;

    public InfoStopListToken(DetailParser parser) {
        this.parser = parser;
    }
}

/*
 * Gson type token that captures List<Refill> so the generic element type is kept for
 * deserialization; it holds the given DetailParser.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.Refill;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;

public final class RefillListToken extends TypeToken<List<Refill>> {
    final DetailParser parser;

    public RefillListToken(DetailParser parser) {
        this.parser = parser;
    }
}

/*
 * Gson type token that captures List<Checkpoint>, so the element type survives erasure during
 * deserialization; it stores the DetailParser it was given.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;
import ru.norlevex.AutoGRAPHDroid.MapK.DetailParser;

public final class CheckpointListToken extends TypeToken<List<Checkpoint>> {
    final DetailParser parser;

    public CheckpointListToken(DetailParser parser) {
        this.parser = parser;
    }
}

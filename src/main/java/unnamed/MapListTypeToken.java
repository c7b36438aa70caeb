/*
 * Subclassing TypeToken keeps the full generic type List<Map> at run time, which Gson needs to
 * build a list of Map objects despite type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.Map;
import ru.norlevex.AutoGRAPHDroid.Services.SettingsService;

public final class MapListTypeToken extends TypeToken<List<Map>> {
    final SettingsService settingsService;
    public MapListTypeToken(SettingsService settingsservice) {
        super();
        settingsService = settingsservice;
    }
}

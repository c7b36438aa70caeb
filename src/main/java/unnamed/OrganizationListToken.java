/*
 * Gson type token that captures List<Organization> so the generic element type is kept for
 * deserialization; it holds the given OrganizationParser.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.MapK.OrganizationParser;

public final class OrganizationListToken extends TypeToken<List<Organization>> {
    final OrganizationParser parser;

    public OrganizationListToken(OrganizationParser parser) {
        this.parser = parser;
    }
}

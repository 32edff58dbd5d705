/*
 * Turns a JSON number of epoch milliseconds back into a Date, the reverse of DateSerializer; a
 * null element yields null.
 */
package app.drive;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return (json == null) ? null : new Date(json.getAsLong());
    }
}

/*
 * Writes a Date as a JSON number of milliseconds since the epoch, so the epoch itself becomes 0,
 * which DateDeserializer reads back.
 */
package app.drive;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        Date dateValue = (Date) src;
        return new JsonPrimitive(dateValue.getTime());
    }
}

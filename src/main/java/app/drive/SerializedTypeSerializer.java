/*
 * Writes a Transaction.Type as its code value in a JSON primitive; SerializedTypeDeserializer maps
 * that number back through Transaction.Type.fromCode.
 */
package app.drive;

import app.model.Transaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SerializedTypeSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // The cast requires a Transaction.Type; any other value throws ClassCastException.
        Transaction.Type typeValue = (Transaction.Type) src;
        return new JsonPrimitive(typeValue.code);
    }
}

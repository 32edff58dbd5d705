package app.drive;

import app.model.Transaction;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class SerializedTypeDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // A null node yields null. Otherwise the stored code is mapped back through
        // Type.fromCode.
        return (json == null) ? null : Transaction.Type.fromCode(json.getAsInt());
    }
}

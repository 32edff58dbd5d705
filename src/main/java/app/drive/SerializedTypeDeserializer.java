package app.drive;

import app.model.Transaction;

import c.c.g.o;
import c.c.g.p;
import c.c.g.q;

import java.lang.reflect.Type;

public class SerializedTypeDeserializer implements p {

    @Override
    public Object a(q json, Type type, o context) {
        // A null node yields null. Otherwise the stored code is mapped back through
        // Type2.fromCode.
        return (json == null) ? null : Transaction.Type2.fromCode(json.f());
    }
}

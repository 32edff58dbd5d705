package app.drive;

import app.model.Transaction;

import c.c.g.q;
import c.c.g.v;
import c.c.g.w;
import c.c.g.x;

import java.lang.reflect.Type;

public class SerializedTypeSerializer implements x {

    @Override
    public q a(Object src, Type type, w context) {
        Transaction.Type2 typeValue = (Transaction.Type2) src;
        // Writes the type's code field rather than its name, so stored data depends on codes
        // staying stable.
        return new v(typeValue.code);
    }
}

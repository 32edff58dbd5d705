package app.drive;

import c.c.g.o;
import c.c.g.p;
import c.c.g.q;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements p {

    @Override
    public Object a(q json, Type type, o context) {
        // A null node yields a null date. This reverses DateSerializer, which writes getTime()
        // milliseconds.
        return (json == null) ? null : new Date(json.j());
    }
}

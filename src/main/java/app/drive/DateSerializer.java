package app.drive;

import c.c.g.q;
import c.c.g.v;
import c.c.g.w;
import c.c.g.x;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements x {

    @Override
    public q a(Object src, Type type, w context) {
        Date dateValue = (Date) src;
        // Dates are stored as getTime() milliseconds since the epoch.
        return new v(dateValue.getTime());
    }
}

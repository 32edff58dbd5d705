package app.goal.ui;

public final class TickLabelFormatter implements c.b.a.a.f.d_2 {
    public static final c.b.a.a.f.d_2 INSTANCE = new TickLabelFormatter();

    @Override
    public String a(float value, c.b.a.a.d.a_2 axis) {
        // Read only for its class-initialization side effect
        int reportState = SavingsReportFragment.INIT_FLAG;
        // Only nonzero multiples of 20 get a label, after truncation. 40.7 shows "40"; 0 and 30
        // show nothing.
        return ((int) value) % 20 == 0 && value != 0 ? Integer.toString((int) value) : "";
    }
}

/*
 * Holds a labelled saved amount and its progress for one summary grid row.
 */
package app.model;

public class SummaryRow {
    public SummaryRow(String label, double saved, float progress) {
        this.label = label;
        this.saved = saved;
        this.progress = progress;
    }
    public String label;
    public double saved;
    public float progress;
}

/*
 * Pairs a label with a number; isDouble records which constructor was used, so int values are
 * stored as doubles but flagged false.
 */
package app.model;

public class KeyValue {
    public String key;
    public Double value;
    public boolean isDouble;

    public KeyValue(String key, int value) {
        this.key = key;
        this.value = (double) value;
        isDouble = false;
    }

    public KeyValue(String key, Double value) {
        this.key = key;
        this.value = value;
        isDouble = true;
    }
}

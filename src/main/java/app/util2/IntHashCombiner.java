package app.util2;

/**
 * One step of a data class's hashCode: adds the next int field's hash to the running result and
 * multiplies by the factor (31).
 */
public final class IntHashCombiner {
    private IntHashCombiner() {
    }

    public static int combine(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}

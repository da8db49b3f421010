/*
 * Evaluates rule conditions. matchesOperator chooses a comparison by operator name and reads its
 * values from ValueHolder objects. The range operators pass integer bounds to isInRange, which
 * compares on a range that may wrap around. Any unknown operator name yields false.
 */
package rules;

import conditions.ValueHolder;

import fragments.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;

public class ConditionMatcher extends BaseFragment {
    /**
     * Checks whether {@code value} lies between {@code start} and {@code end}; a range whose start
     * is greater than its end wraps around. For "relative_past" the bounds are swapped.
     */
    public static boolean isInRange(String valueType, Object value, Object start, Object end) {
        if ("relative_past".equals(valueType)) {
            Object tmp = start;
            start = end;
            end = tmp;
        }
        // All three values must be Integers, or these casts throw ClassCastException.
        int current = ((Integer) value).intValue();
        int lower = ((Integer) start).intValue();
        int upper = ((Integer) end).intValue();
        // With ordered bounds, both ends are inclusive: for 5..10, both 5 and 10 match.
        if (lower <= upper) {
            if (lower <= current && current <= upper) {
                return true;
            }
        } else if (current >= lower || current <= upper) {
            return true;
        }
        return false;
    }

    public static boolean matchesOperator(String operator, ValueHolder value, ValueHolder condition, ValueHolder endCondition) throws JSONException {
        switch (operator) {
            case "inTheLast":
                // inTheLast and inTheNext use the same bounds: baseValue as the start and value as
                // the end.
                return isInRange(condition.type, value.currentValue(), condition.baseValue(), condition.value());
            case "inTheNext":
                return isInRange(condition.type, value.currentValue(), condition.baseValue(), condition.value());
            case "between":
                // The bounds come from two holders: the condition's value is the start and
                // endCondition's value is the end.
                return isInRange(condition.type, value.currentValue(), condition.value(), endCondition.value());
            case "in":
                // The condition value must be a JSONArray. A match needs exact integer equality
                // with one of its elements, and getInt may throw JSONException.
                JSONArray jSONArray = (JSONArray) condition.value();
                for (int i = 0; i < jSONArray.length(); i++) {
                    if (((Integer) value.currentValue()).intValue() == jSONArray.getInt(i)) {
                        return true;
                    }
                }
                return false;
            case "is":
                // Throws NullPointerException if currentValue() returns null.
                return value.currentValue().equals(condition.value());
            case "today":
                // Sets offset to zero on the condition holder before value() is read, and the
                // holder keeps that zero after the call.
                condition.offset = 0;
                return value.currentValue().equals(condition.value());
            default:
                return false;
        }
    }

    protected ConditionMatcher() {
        super(null);
    }
}

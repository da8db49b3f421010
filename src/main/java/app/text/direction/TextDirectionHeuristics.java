/*
 * Decides whether text reads right-to-left. Each heuristic either returns its fixed default or
 * asks the first-strong algorithm to scan the text, falling back to that default when the scan
 * finds no strong character. Four shared instances combine fixed or scanning mode with an LTR or
 * RTL default, and the stateless algorithm is shared as a single instance.
 */
package app.text.direction;

public final class TextDirectionHeuristics {

    public static final class FixedDirectionHeuristic extends TextDirectionHeuristic {
        public final boolean rtl;

        public FixedDirectionHeuristic(FirstStrongAlgorithm algorithm, boolean rtl) {
            super(algorithm);
            this.rtl = rtl;
        }

        @Override
        public final boolean isRtlDefault() {
            return this.rtl;
        }
    }

    /**
     * With no algorithm, isRtlText returns these defaults without reading the text.
     */
    public static final FixedDirectionHeuristic ltr = new FixedDirectionHeuristic(null, false);
    public static final FixedDirectionHeuristic rtl = new FixedDirectionHeuristic(null, true);
    /**
     * These scan the text and use their default only when no strong character appears in the
     * scanned prefix.
     */
    public static final FixedDirectionHeuristic firstStrongLtr = new FixedDirectionHeuristic(FirstStrongAlgorithm.instance, false);
    public static final FixedDirectionHeuristic firstStrongRtl = new FixedDirectionHeuristic(FirstStrongAlgorithm.instance, true);

    public static abstract class TextDirectionHeuristic implements DataLoadLambda {

        public final TextDirectionAlgorithm algorithm;

        public TextDirectionHeuristic(FirstStrongAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public abstract boolean isRtlDefault();

        public final boolean isRtlText(CharSequence charSequence, int strIdx) {
            // strIdx is the count of leading characters to scan, not a start offset, so it must
            // lie between 0 and the text length; otherwise IllegalArgumentException is thrown.
            if (charSequence == null || strIdx < 0 || charSequence.length() - strIdx < 0) {
                throw new IllegalArgumentException();
            } else if (this.algorithm == null) {
                return isRtlDefault();
            } else {
                // Any result other than 0 or 1, including the undetermined 2, falls back to the
                // default.
                switch (this.algorithm.resolveDirection(charSequence, strIdx)) {
                    case 0:
                        return true;
                    case 1:
                        return false;
                    default:
                        return isRtlDefault();
                }
            }
        }
    }

    public interface TextDirectionAlgorithm {
        // Returns 0 for right-to-left, 1 for left-to-right, 2 when undetermined.
        int resolveDirection(CharSequence charSequence, int i);
    }

    public static final class FirstStrongAlgorithm implements TextDirectionAlgorithm {
        public static final FirstStrongAlgorithm instance = new FirstStrongAlgorithm();

        @Override
        public final int resolveDirection(CharSequence text, int strIdx) {
            int result = 2;
            // Scanning stops at the first character that sets a result; weak and neutral
            // characters leave it at 2, so in "1a" the digit is skipped and 'a' yields 1.
            for (int strIndex = 0; strIndex < strIdx && result == 2; strIndex++) {
                byte directionality = Character.getDirectionality(text.charAt(strIndex));
                // These are Character directionality constants: 0 LEFT_TO_RIGHT, 1 RIGHT_TO_LEFT,
                // 2 RIGHT_TO_LEFT_ARABIC, 14 and 15 LTR embedding and override, 16 and 17 RTL
                // embedding and override.
                if (directionality != (byte) 0) {
                    if (directionality == (byte) 1 || directionality == (byte) 2) {
                        result = 0;
                    } else {
                        switch (directionality) {
                            case (byte) 14:
                            case (byte) 15:
                                result = 1;
                                break;
                            case (byte) 16:
                            case (byte) 17:
                                result = 0;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    result = 1;
                }
            }
            return result;
        }
    }
}

/*
 * Raises input to 1/gamma with negatives treated as 0; gamma 2 maps 0.25 to 0.5, undoing
 * GammaDecoder with equal gamma.
 */
package app.callbacks3;

public final class GammaEncoder implements TransferFunction {
    public final double gamma;

    public GammaEncoder(double gamma) {
        this.gamma = gamma;
    }

    @Override
    public final double transfer(double d) {
        return Math.pow(d < 0.0d ? 0.0d : d, 1.0d / this.gamma);
    }
}

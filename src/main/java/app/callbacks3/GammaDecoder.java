/*
 * Raises input to gamma with negatives treated as 0; for example, gamma 2 maps 0.5 to 0.25.
 */
package app.callbacks3;

public final class GammaDecoder implements TransferFunction {
    public final double gamma;

    public GammaDecoder(double gamma) {
        this.gamma = gamma;
    }

    @Override
    public final double transfer(double d) {
        return Math.pow(d < 0.0d ? 0.0d : d, this.gamma);
    }
}

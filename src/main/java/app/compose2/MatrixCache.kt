package app.compose2

import android.graphics.Matrix
import com.google.android.gms.internal.measurement.l8_2
import graphics.MatrixConversions

/**
 * Caches the values of the matrix that updater fills for a node, and of its inverse. Both are
 * computed lazily and reused until invalidate(). The returned arrays are the cached instances and
 * are overwritten in place on the next recompute.
 */
public class MatrixCache<T>(private val updater: (T, Matrix) -> Unit) {
    private var lastMatrix: Matrix? = null
    private var prevConcatMatrix: Matrix? = null

    private var matrixValues: FloatArray? = null
    private var matrixDirty: Boolean = true

    private var inverseValues: FloatArray? = null
    private var inverseDirty: Boolean = true
    private var inverseInvertible: Boolean = true

    /**
     * Returns the values of the inverse matrix (or null if the matrix can't be inverted).
     */
    fun calculateInverseMatrix(node: T): FloatArray? {
        var inverse = inverseValues
        if (inverse == null) {
            inverse = floatArrayOf(
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f,
            )
            inverseValues = inverse
        }

        if (inverseDirty) {
            // calculateMatrix runs first so the inverse is built from current values, because
            // invalidate() always sets both dirty flags together.
            inverseInvertible = l8_2.D(calculateMatrix(node), inverse)
            inverseDirty = false
        }

        return if (inverseInvertible) inverse else null
    }

    /**
     * Returns the values of the matrix filled in by [updater]; they are only recomputed after
     * [invalidate].
     */
    fun calculateMatrix(node: T): FloatArray {
        var values = matrixValues
        if (values == null) {
            values = floatArrayOf(
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f,
            )
            matrixValues = values
        }
        if (!matrixDirty) {
            return values
        }

        var matrix = lastMatrix
        if (matrix == null) {
            matrix = Matrix()
            lastMatrix = matrix
        }
        updater(node, matrix)

        val prevMatrix = prevConcatMatrix
        // If the updater produced a matrix equal to the previous one, values still hold its
        // contents, so the copy and the swap are skipped.
        if (prevMatrix == null || matrix != prevMatrix) {
            MatrixConversions.copyValues(matrix, values)
            // Swap the two matrices so the next update can be compared against this one.
            lastMatrix = prevMatrix
            prevConcatMatrix = matrix
        }
        matrixDirty = false
        return values
    }

    /**
     * Used to indicate the underlying transformation model has changed, so the matrix must
     * be recalculated.
     */
    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }
}

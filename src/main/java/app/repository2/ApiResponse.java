/*
 * Carries either a success value or an error. The value constructor leaves errorMessage null,
 * while the Throwable constructor keeps the exception's message and leaves response null, which is
 * what consumers test.
 */
package app.repository2;

public final class ApiResponse<T> {
    public final String errorMessage;
    public final T response;

    public ApiResponse(T response) {
        this.errorMessage = null;
        this.response = response;
    }

    @Override
    public final String toString() {
        return "ApiResponse{errorMessage='" + this.errorMessage + "', response=" + this.response + '}';
    }

    public ApiResponse(Throwable th) {
        this.errorMessage = th.getMessage();
        this.response = null;
    }
}

/*
 * Disposal action that invokes a reflected method on a stored target, passing one stored argument.
 * Any throwable is rethrown unchanged through an unchecked generic cast. As a result, checked
 * reflection exceptions leave dispose without being declared or wrapped.
 */
package app.util4;

import java.lang.reflect.Method;

public final class MethodDisposable implements s7.c_2.b_2 {
    public final Method method;
    public final Object target;
    public final Object argument;
    
    public MethodDisposable(Method method, Object target, Object argument) {
        this.method = method;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        try {
            // The argument is always passed as a single-element array, so the method must take
            // exactly one parameter.
            Object[] arguments = new Object[]{argument};
            method.invoke(target, arguments);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

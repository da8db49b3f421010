// Stand-in for Retrofit's adapter-rxjava3 (not served): service methods return RxJava 3 Observable, Single, Maybe, Flowable or Completable.
package retrofit2.adapter.rxjava3;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each subscription runs the call synchronously on the subscribing thread and emits the body of
 * a successful response; an unsuccessful response is an HttpException.
 */
public final class RxJava3CallAdapterFactory extends CallAdapter.Factory {
    private RxJava3CallAdapterFactory() {
    }

    public static RxJava3CallAdapterFactory create() {
        return new RxJava3CallAdapterFactory();
    }

    /**
     * The body of a successful response; null only when the response has none (Completable).
     */
    static Object execute(Call<Object> call) throws Exception {
        Response<Object> response = call.clone().execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return response.body();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(returnType);
        if (raw != Observable.class && raw != Single.class && raw != Maybe.class && raw != Flowable.class && raw != Completable.class) {
            return null;
        }
        final Type bodyType = raw == Completable.class ? Void.class : getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(final Call<Object> call) {
                if (raw == Completable.class) {
                    return Completable.fromAction(() -> execute(call));
                }
                Observable<Object> body = Observable.fromCallable(() -> execute(call));
                if (raw == Single.class) {
                    return body.singleOrError();
                }
                if (raw == Maybe.class) {
                    return body.singleElement();
                }
                if (raw == Flowable.class) {
                    return body.toFlowable(BackpressureStrategy.LATEST);
                }
                return body;
            }
        };
    }
}

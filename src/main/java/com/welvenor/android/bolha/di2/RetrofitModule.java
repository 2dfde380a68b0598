package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.api.model.ApiException;
import com.welvenor.android.bolha.data.api.model.ApiResponseBody;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

@Module
public class RetrofitModule {

    /**
     * ApiService declares each call both as a Call and as an RxJava 1 Observable.
     */
    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory converterFactory, HttpUrl baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(new ApiErrorCallAdapterFactory())
                .build();
    }

    /**
     * An error answer of an Observable call reaches its caller as ApiException, with the server's
     * error body when it parses.
     */
    static final class ApiErrorCallAdapterFactory extends CallAdapter.Factory {
        private final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) rxFactory.get(returnType, annotations, retrofit);
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = adapter.adapt(call);
                    return adapted instanceof Observable
                            ? ((Observable<?>) adapted).onErrorResumeNext(e -> Observable.error(toApiException(e, retrofit)))
                            : adapted;
                }
            };
        }

        private static Throwable toApiException(Throwable e, Retrofit retrofit) {
            if (!(e instanceof HttpException)) {
                return e;
            }
            ApiException apiException = new ApiException();
            apiException.initCause(e);
            try {
                apiException.error = retrofit.<ApiResponseBody>responseBodyConverter(ApiResponseBody.class, new Annotation[0])
                        .convert(((HttpException) e).response().errorBody());
            } catch (Exception unreadable) {
                timber.log.Timber.d(unreadable, "Error body not readable");
            }
            return apiException;
        }
    }
}

/*
 * Calls every declared method of four API interfaces on their mock implementations through
 * MockRetrofit with no delay, variance or failure, and blocks on each answer whatever its reactive
 * or call type. Each answer is then walked by reflection against the method's declared type
 * argument, down through collections, map values and fields. Faults are gathered instead of
 * failing at once, so one run lists them all and the final assertion compares them with an empty
 * list. The seen set stops the walk from visiting an object twice, which ends cycles. It is shared
 * by all methods, so an object already checked through one method is not checked again through
 * another.
 */
package com.welvenor.android.adio.service.mock;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.forms.builder.FormElementFactory;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.savedads.SavedAdResource;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.auth.AuthApi;
import com.welvenor.android.adio.service.auth.MockAuthApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * Mock mode hands the fixtures to the SDK as objects (no JSON), so every answer of every mock API
 * must hold the types its interface declares, down to each resource's attributes; and a form
 * element the attributes class that the SDK's element parser gives for its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockApisTest {
    /**
     * Each fault starts with a path such as the interface, method and mode, followed by ".field"
     * or "[]" steps.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * Compares by identity, so equal but distinct objects are each checked while a repeated
     * instance is not.
     */
    private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Used only to learn which attributes class the element parser gives each element type.
     */
    private final FormElementFactory parser = new FormElementFactory(new Gson());

    @Test
    public void everyMockAnswersInItsDeclaredTypes() throws Exception {
        // Zero delay, variance and failure percentages make every mock call answer at once and
        // never fail on purpose.
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setDelay(0, TimeUnit.MILLISECONDS);
        behavior.setVariancePercent(0);
        behavior.setFailurePercent(0);
        // The call adapters of the SDK's Retrofit (RetrofitModule).
        MockRetrofit retrofit = new MockRetrofit.Builder(new Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()).networkBehavior(behavior).build();
        MockDataProvider data = new MockDataProvider();
        callAll(ResourceApi.class, new MockResourceApi(retrofit));
        callAll(JSONResourceApi.class, new MockJSONResourceApi(data, retrofit));
        callAll(BrowseFormResourceApi.class, new MockBrowseFormResourceApi(retrofit, data));
        callAll(AuthApi.class, new MockAuthApi(retrofit));
        assertEquals(new ArrayList<String>(), faults);
    }

    /** Calls each method once, or once for each value of its enum parameter (the form mode). */
    private void callAll(Class<?> api, Object mock) {
        // getDeclaredMethods returns only the methods declared on the interface itself, not
        // inherited ones.
        for (Method method : api.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // {null} gives a single call when no parameter is an enum. With several enum
            // parameters, the last one's constants are used as the modes.
            Object[] modes = {null};
            for (Class<?> type : types) {
                modes = type.isEnum() ? type.getEnumConstants() : modes;
            }
            for (Object mode : modes) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Arguments follow the parameter type: the mode for enums, "1" for String, 1
                    // for int, 1L for Long, false for boolean, the fixture saved ad "7" for
                    // SavedAdResource, and null otherwise.
                    args[i] = types[i].isEnum() ? mode : types[i] == String.class ? "1" : types[i] == int.class ? 1
                        : types[i] == Long.class ? 1L : types[i] == boolean.class ? false
                        : types[i] == SavedAdResource.class ? new MockDataProvider().createSavedAd("7") : null;
                }
                // The label has the mode in parentheses when there is one, so a fault names the
                // exact call that produced it.
                String at = api.getSimpleName() + "." + method.getName() + (mode == null ? "" : "(" + mode + ")");
                try {
                    Object call = method.invoke(mock, args);
                    // A Single is read with blockingGet, an RxJava 1 Observable with its first
                    // item, and a Call with its executed body. Anything else is cast to
                    // Completable and mapped to "done", so any other return type is caught below
                    // as a ClassCastException fault.
                    Object answer = call instanceof io.reactivex.Single ? ((io.reactivex.Single<?>) call).blockingGet()
                        : call instanceof rx.Observable ? ((rx.Observable<?>) call).toBlocking().first()
                        : call instanceof retrofit2.Call ? ((retrofit2.Call<?>) call).execute().body()
                        : ((io.reactivex.Completable) call).toSingleDefault("done").blockingGet();
                    Type returned = method.getGenericReturnType();
                    // Checks against the first type argument, so Single<List<X>> checks a List<X>.
                    // A non-generic return type checks against Object, which every value passes
                    // before its fields are walked.
                    check(at, returned instanceof ParameterizedType
                        ? ((ParameterizedType) returned).getActualTypeArguments()[0] : Object.class, answer);
                } catch (Throwable e) {
                    // invoke wraps a thrown exception in InvocationTargetException, so the cause
                    // is reported when there is one.
                    faults.add(at + " throws " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
    }

    /** Checks the value and its fields: all of the SDK's classes, those typed by type variables of others. */
    private void check(String at, Type type, Object value) throws IllegalAccessException {
        // Reduces wildcards and type variables to their first bound, repeatedly. For example, ?
        // extends T becomes T and then T's bound.
        while (type instanceof TypeVariable || type instanceof WildcardType) {
            type = type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : ((TypeVariable<?>) type).getBounds()[0];
        }
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] declared = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        // seen.add marks the value before its fields are walked, so a cycle back to it returns
        // here.
        if (value == null || raw.isPrimitive() || !seen.add(value)) {
            return;
        } else if (!raw.isInstance(value)) {
            faults.add(at + ": " + value.getClass().getName() + " is not " + raw.getName());
            return;
        } else if (value instanceof Collection || value instanceof Map) {
            // Only map values are checked. The element type is the last type argument, so List<E>
            // gives E and Map<K, V> gives V.
            for (Object item : value instanceof Map ? ((Map<?, ?>) value).values() : (Collection<?>) value) {
                check(at + "[]", declared == null ? Object.class : declared[declared.length - 1], item);
            }
            return;
        } else if (value instanceof FallbackElement && ((FallbackElement<?>) value).getAttributes() != null) {
            FallbackElement<?> element = (FallbackElement<?>) value;
            JsonObject json = new JsonObject();
            json.addProperty("type", element.getType());
            json.addProperty("fallbackType", element.getFallbackType());
            json.add("attributes", new JsonObject());
            check(at + "(" + element.getType() + ")", parser.parse(json, null, null).getAttributes().getClass(),
                element.getAttributes());
        }
        // Holds the type arguments that apply to class c while the loop climbs from the value's
        // class to Object.
        Type[] args = null;
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            // When the climb reaches the declared raw class, the declared arguments replace
            // whatever was carried up.
            args = c == raw ? declared : args;
            for (Field field : c.getDeclaredFields()) {
                // Field types are resolved through c's type variables only when arguments are
                // known for c.
                Type fieldType = args == null ? field.getGenericType() : resolve(field.getGenericType(), c.getTypeParameters(), args);
                // Static fields are skipped. Others are walked when a type variable gave their
                // type, or when c's name has the SDK's package prefix, so library classes are only
                // entered through generic fields.
                if (!Modifier.isStatic(field.getModifiers()) && (fieldType != field.getGenericType() || c.getName().startsWith("com.welvenor"))) {
                    field.setAccessible(true);
                    check(at + "." + field.getName(), fieldType, field.get(value));
                }
            }
            // Passes the superclass's type arguments to the next step, resolved through c's own
            // arguments. For example, A<T> extends B<List<T>> with T as String gives B the
            // argument List<String>.
            Type sup = c.getGenericSuperclass();
            args = !(sup instanceof ParameterizedType) ? null
                : ((ParameterizedType) (args == null ? sup : resolve(sup, c.getTypeParameters(), args))).getActualTypeArguments();
        }
    }

    /** The type with the class's type variables replaced by the given arguments. */
    private static Type resolve(Type type, TypeVariable<?>[] vars, Type[] args) {
        // A type that is one of the variables becomes the argument in the same position.
        for (int i = 0; i < vars.length; i++) {
            if (vars[i].equals(type)) {
                return args[i];
            }
        }
        if (!(type instanceof ParameterizedType)) {
            return type;
        }
        ParameterizedType p = (ParameterizedType) type;
        // A copy, so the original type's array is never written.
        Type[] resolved = p.getActualTypeArguments().clone();
        boolean changed = false;
        for (int i = 0; i < resolved.length; i++) {
            // resolve returns the very same object when nothing was replaced, so the identity
            // check is true only when some argument was substituted.
            changed |= resolved[i] != (resolved[i] = resolve(resolved[i], vars, args));
        }
        // A new ParameterizedType is built only when something changed. Its owner is null and it
        // keeps Object's identity equals, which suffices because only its raw type and arguments
        // are read.
        return !changed ? type : new ParameterizedType() {
            public Type[] getActualTypeArguments() { return resolved; }
            public Type getRawType() { return p.getRawType(); }
            public Type getOwnerType() { return null; }
        };
    }
}

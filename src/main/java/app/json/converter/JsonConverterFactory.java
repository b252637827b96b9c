/*
 * Builds Retrofit converters that turn request and response bodies to and from JSON through a
 * Moshi instance. Both factory methods ask config for an adapter keyed by the body type plus the
 * JsonQualifier annotations chosen by selectQualifiers. They then wrap that adapter according to
 * the three flags and hand it to the matching request or response converter class. The flags are
 * fixed at construction and apply to every adapter this factory makes.
 */
package app.json.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.Converter;

public final class JsonConverterFactory extends Converter.Factory {

    public final Moshi config;
    public final boolean lenient;
    public final boolean strict;
    public final boolean nullSafe;

    public JsonConverterFactory(Moshi config, boolean lenient, boolean strict, boolean nullSafe) {
        this.config = config;
        this.lenient = lenient;
        this.strict = strict;
        this.nullSafe = nullSafe;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                           Annotation[] methodAnnotations, Retrofit retrofit) {
        JsonAdapter adapter =
                config.adapter(type, selectQualifiers(parameterAnnotations), null);
        // Each wrapper returns a new adapter around the previous one, so the three flags stack.
        // lenient loosens the JSON syntax accepted, failOnUnknown makes reading throw on a name
        // the adapter cannot place, and serializeNulls writes null fields instead of dropping
        // them.
        if (lenient)
            adapter = adapter.lenient();
        if (strict)
            adapter = adapter.failOnUnknown();
        if (nullSafe)
            adapter = adapter.serializeNulls();
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                            Retrofit retrofit) {
        // Only the method annotations are searched for qualifiers here, because a response body
        // has no parameter annotations.
        JsonAdapter adapter =
                config.adapter(type, selectQualifiers(annotations), null);
        if (lenient)
            adapter = adapter.lenient();
        if (strict)
            adapter = adapter.failOnUnknown();
        if (nullSafe)
            adapter = adapter.serializeNulls();
        return new JsonResponseBodyConverter<>(adapter);
    }

    /**
     * Returns the annotations whose own type carries JsonQualifier, in declaration order with equal ones
     * collapsed. With no match it returns the empty set and allocates nothing; either result is
     * unmodifiable.
     */
    public static Set<? extends Annotation> selectQualifiers(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }
}

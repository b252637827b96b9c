package app.json.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import k.f.a.a0;
import k.f.a.l_2;
import k.f.a.m_2;
import k.f.a.n_2;
import k.f.a.o_2;
import k.f.a.s;

import l.f0;
import l.i0;

import n.d0;
import n.j_2;

/**
 * Builds request and response converters from the same adapter chain, so both directions get
 * identical wrapping for a given set of flags.
 */
public final class JsonConverterFactory extends j_2.a {

    public final a0 config;
    public final boolean lenient;
    public final boolean strict;
    public final boolean nullSafe;

    public JsonConverterFactory(a0 config, boolean lenient, boolean strict, boolean nullSafe) {
        this.config = config;
        this.lenient = lenient;
        this.strict = strict;
        this.nullSafe = nullSafe;
    }

    @Override
    public j_2<?, f0> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                           Annotation[] methodAnnotations, d0 retrofit) {
        // Only the parameter annotations are searched for qualifiers; the method annotations are
        // not consulted.
        o_2 adapter =
                config.d(type, selectQualifiers(parameterAnnotations), null);
        // Wrappers apply in the order lenient, strict, nullSafe. With several flags set, the
        // nullSafe wrapper is outermost and the adapter from config is innermost.
        if (lenient)
            adapter = new m_2(adapter, adapter);
        if (strict)
            adapter = new n_2(adapter, adapter);
        if (nullSafe)
            adapter = new l_2(adapter, adapter);
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public j_2<i0, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                            d0 retrofit) {
        // Same wrapping order as for request bodies; keep both methods in step.
        o_2 adapter =
                config.d(type, selectQualifiers(annotations), null);
        if (lenient)
            adapter = new m_2(adapter, adapter);
        if (strict)
            adapter = new n_2(adapter, adapter);
        if (nullSafe)
            adapter = new l_2(adapter, adapter);
        return new JsonResponseBodyConverter<>(adapter);
    }

    /**
     * Returns the annotations whose own type carries s, in declaration order with equal ones
     * collapsed. With no match it returns the empty set and allocates nothing; either result is
     * unmodifiable.
     */
    public static Set<? extends Annotation> selectQualifiers(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(s.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }
}

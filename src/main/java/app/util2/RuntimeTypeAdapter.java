package app.util2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads always go through the delegate. Only writing picks an adapter from the value's runtime
 * class, in the order listed below.
 */
public final class RuntimeTypeAdapter<T> extends c8.s_2<T> {
    public final c8.e_2 gson;
    public final c8.s_2<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(c8.e_2 gson, c8.s_2<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T e(i8.a_2 in) throws IOException {
        return delegate.e(in);
    }

    @Override
    public void i(i8.c_2 out, T value) throws IOException {
        // Order of preference for choosing type adapters
        // First preference: a type adapter registered for the runtime type
        // Second preference: a type adapter registered for the declared type
        // Third preference: reflective type adapter for the runtime type
        // Fourth preference: reflective type adapter for the declared type

        c8.s_2 chosen;

        Type runtimeType = resolveRuntimeType(declaredType, value);
        // An identity comparison is enough here. resolveRuntimeType returns the same object when
        // nothing changes, and a value whose class is exactly a declared Class yields that same
        // Class instance.
        if (runtimeType != declaredType) {
            c8.s_2<?> runtimeTypeAdapter = gson.p(h8.a_2.c(runtimeType));
            if (!(runtimeTypeAdapter instanceof f8.i_2.b_2)) {
                // The user registered a type adapter for the runtime type, so we will use that
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof f8.i_2.b_2)) {
                // The user registered a type adapter for Base class, so we prefer it over the
                // reflective type adapter for the runtime type
                chosen = delegate;
            } else {
                // Use the type adapter for runtime type
                chosen = runtimeTypeAdapter;
            }
        } else {
            // The runtime type matches the static type, choose the first type adapter we have
            chosen = delegate;
        }
        chosen.i(out, value);
    }

    /**
     * Null keeps the declared type. Object, type variables and any Class become the value's class,
     * e.g. Number with an Integer value gives Integer. Parameterized types like List<String> are
     * kept.
     */
    public final Type resolveRuntimeType(Type declaredType, Object value) {
        if (value != null && (declaredType == Object.class || declaredType instanceof TypeVariable<?> || declaredType instanceof Class<?>)) {
            declaredType = value.getClass();
        }
        return declaredType;
    }
}

package app.util2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads always go through the delegate. Only writing picks an adapter from the value's runtime
 * class, in the order listed below.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // Order of preference for choosing type adapters
        // First preference: a type adapter registered for the runtime type
        // Second preference: a type adapter registered for the declared type
        // Third preference: reflective type adapter for the runtime type
        // Fourth preference: reflective type adapter for the declared type

        TypeAdapter chosen;

        Type runtimeType = resolveRuntimeType(declaredType, value);
        // An identity comparison is enough here. resolveRuntimeType returns the same object when
        // nothing changes, and a value whose class is exactly a declared Class yields that same
        // Class instance.
        if (runtimeType != declaredType) {
            TypeAdapter<?> runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // The user registered a type adapter for the runtime type, so we will use that
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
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
        chosen.write(out, value);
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

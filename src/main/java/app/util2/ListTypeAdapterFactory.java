/*
 * Gson factory for every List-assignable type. It resolves the list's element type, asks Gson for
 * that element's adapter, and wraps the adapter in ListAdapter, which reads JSON arrays into an
 * ArrayList and writes lists back as arrays. Each element goes through RuntimeTypeAdapter, which
 * reads with the element adapter directly but may write each element with an adapter chosen by its
 * runtime class. JSON null maps to a null list in both directions.
 */
package app.util2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * List适配器工厂, 服务端用空字符串代替数组时按空列表处理
 */
public class ListTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Type t = type.getType();

        Class<? super T> rawType = type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        if(!List.class.isAssignableFrom(rawType)){
            return null;
        }
        // For example, List<String> resolves to String, and a raw List resolves to Object.
        Type paramType = $Gson$Types.getCollectionElementType(t, rawType);
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(paramType));

        return new ListAdapter(gson, paramType, adapter);
    }

    public static final class ListAdapter<E> extends TypeAdapter<List<E>> {
        public final TypeAdapter<E> elementAdapter;

        public ListAdapter(Gson gson, Type elementType, TypeAdapter<E> delegate) {
            this.elementAdapter = new RuntimeTypeAdapter<E>(gson, delegate, elementType);
        }

        @Override
        public List<E> read(JsonReader in) throws IOException {
            // A JSON null is consumed and returned as a null list rather than an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The list is created before parsing so that the catch block can still return it.
            List<E> collection = new ArrayList<>();

            try {
                in.beginArray();
                while (in.hasNext()) {
                    E instance = elementAdapter.read(in);
                    collection.add(instance);
                }
                in.endArray();
            } catch (java.lang.IllegalStateException e) {
                // The exception is tolerated only when in.nextString() returns an empty string, and then
                // the elements read before it are kept and returned. Anything else is rethrown.
                if (!"".equals(in.nextString())) {
                    throw e;
                } //服务端返回空字符串导致app崩溃 以后让服务端调整数据格式
                //如果返回空字符串吧这个数据处理孩子空的ArrayList
            }
            return collection;
        }

        @Override
        public void write(JsonWriter out, List<E> value) throws IOException {
            // A null list is written as JSON null, which mirrors the read side.
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (E element : value) {
                elementAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}

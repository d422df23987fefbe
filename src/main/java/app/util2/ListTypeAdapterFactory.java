package app.util2;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * List适配器工厂, 服务端用空字符串代替数组时按空列表处理
 */
public class ListTypeAdapterFactory implements c8.t_2 {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> c8.s_2<T> a(c8.e_2 gson, h8.a_2<T> type) {
        Type t = type.h();

        Class<? super T> rawType = type.f();
        // Non-List types get null, so this factory only ever builds list adapters.
        if(!List.class.isAssignableFrom(rawType)){
            return null;
        }
        // The element type comes from the declared list type, and every element is wrapped in a
        // RuntimeTypeAdapter.
        Type paramType = e8.b_2.h(t, rawType);
        c8.s_2<?> adapter = gson.p(h8.a_2.c(paramType));

        return new ListAdapter(gson, paramType, adapter);
    }

    public static final class ListAdapter<E> extends c8.s_2<List<E>> {
        public final c8.s_2<E> elementAdapter;

        public ListAdapter(c8.e_2 gson, Type elementType, c8.s_2<E> delegate) {
            this.elementAdapter = new RuntimeTypeAdapter<E>(gson, delegate, elementType);
        }

        @Override
        public List<E> e(i8.a_2 in) throws IOException {
            if (in.D0() == JsonToken.NULL) {
                in.z0();
                return null;
            }

            // A new ArrayList is returned whatever List subtype was declared.
            List<E> collection = new ArrayList<>();

            try {
                in.b();
                while (in.p0()) {
                    E instance = elementAdapter.e(in);
                    collection.add(instance);
                }
                in.U();
            } catch (java.lang.IllegalStateException e) {
                // The exception is tolerated only when in.B0() returns an empty string, and then
                // the elements read before it are kept and returned. Anything else is rethrown.
                if (!"".equals(in.B0())) {
                    throw e;
                } //服务端返回空字符串导致app崩溃 以后让服务端调整数据格式
                //如果返回空字符串吧这个数据处理孩子空的ArrayList
            }
            return collection;
        }

        @Override
        public void i(i8.c_2 out, List<E> value) throws IOException {
            if (value == null) {
                out.t0();
                return;
            }

            out.g();
            for (E element : value) {
                elementAdapter.i(out, element);
            }
            out.U();
        }
    }
}

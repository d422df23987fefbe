package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableCopyWrapper<T extends Drawable> implements Resource<T> {
    public final T drawable;

    public DrawableCopyWrapper(T drawable) {
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.drawable = drawable;
    }

    /**
     * When the wrapped one has a constant state, each call builds a new Drawable from it, so
     * callers never share one instance; otherwise the wrapped one is returned.
     */
    @Override
    public final T get() {
        Drawable.ConstantState state = drawable.getConstantState();
        if (state == null) {
            return drawable;
        }
        return (T) state.newDrawable();
    }
}

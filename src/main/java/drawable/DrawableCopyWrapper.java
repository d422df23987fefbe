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
     * Each call builds a new Drawable from the wrapped one's constant state, so callers never
     * share one instance.
     */
    @Override
    public final T get() {
        return (T) drawable.getConstantState().newDrawable();
    }
}

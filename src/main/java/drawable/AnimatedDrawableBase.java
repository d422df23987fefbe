/*
 * Abstract Drawable that also implements Animatable and leaves loop state to subclasses through
 * isLoopEnabled and setLoopCount, with named constants -1 and 0.
 */
package drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableBase extends Drawable implements Animatable {
    public static final int LOOP_FOREVER = -1;
    public static final int LOOP_ONCE = 0;

    public abstract boolean isLoopEnabled();

    public abstract void setLoopCount(int i);
}

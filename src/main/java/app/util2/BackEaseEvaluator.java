package app.util2;

import android.animation.TypeEvaluator;

public class BackEaseEvaluator implements TypeEvaluator<Float> {
    public float fraction;
    public final float overshoot = 1.70158f;
    public BackEaseEvaluator() {
        this.fraction = 1;
    }

    public Float easeOutBack (float t, float b, float c, float d) {
        // Returns b at t=0 and b+c at t=d, overshooting past b+c in between.
        return c*((t=t/d-1)*t*((overshoot+1)*t + overshoot) + 1) + b;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // this.fraction cancels out in t/d, so any nonzero value gives the same curve. At 0 it
        // would give 0/0, which yields NaN.
        Float r = easeOutBack(this.fraction * fraction, startValue, endValue - startValue, this.fraction);
        return r.floatValue();
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}

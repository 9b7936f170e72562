/*
 * Subclasses inherit the type mask, interpolator and duration fixed at construction, plus a
 * fraction that setFraction overwrites with no range check. getInterpolatedFraction passes that
 * fraction through the interpolator, or returns it unchanged when the interpolator is null.
 */
package unnamed;

import android.view.animation.Interpolator;

/** A window insets animation: its inset types, interpolator, duration and current fraction. */
public abstract class InsetsAnimationBase {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;
    public float fraction;

    public InsetsAnimationBase(int typeMask, Interpolator interpolator, long durationMillis) {
        super();
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public int getTypeMask() {
        return this.typeMask;
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public float getInterpolatedFraction() {
        // A fraction of 0.5 with no interpolator gives 0.5; with AccelerateInterpolator, 0.5 gives
        // 0.25.
        return this.interpolator != null ? this.interpolator.getInterpolation(this.fraction) : this.fraction;
    }
}

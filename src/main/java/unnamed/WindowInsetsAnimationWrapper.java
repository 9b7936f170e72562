/*
 * Adapts a platform WindowInsetsAnimation to InsetsAnimationBase by forwarding the duration,
 * interpolated fraction, type mask and fraction updates to it.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class WindowInsetsAnimationWrapper extends InsetsAnimationBase {
    public final WindowInsetsAnimation animation;

    public WindowInsetsAnimationWrapper(WindowInsetsAnimation animation) {
        // The base gets zero, null and zero, while the overridden methods here read from and write
        // to the wrapped animation instead.
        super(0, null, 0L);
        this.animation = animation;
    }

    @Override
    public long getDurationMillis() {
        return this.animation.getDurationMillis();
    }

    @Override
    public float getInterpolatedFraction() {
        return this.animation.getInterpolatedFraction();
    }

    @Override
    public int getTypeMask() {
        return this.animation.getTypeMask();
    }

    @Override
    public void setFraction(float fraction) {
        this.animation.setFraction(fraction);
    }
}

/*
 * Passes drawing, bounds, alpha, colour filter, opacity and visibility on to one Drawable fixed at
 * construction, so a subclass only adds what it changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Draws a wrapped drawable and hands it its bounds, alpha, colour filter and visibility. */
public abstract class WrappingDrawable extends Drawable {
    /**
     * Public and final: callers and subclasses reach the wrapped drawable directly, and it is
     * never swapped.
     */
    public final Drawable drawable;

    public WrappingDrawable(Drawable drawable) {
        super();
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Drawable.setBounds calls this hook when the bounds change, so the wrapped drawable is
        // always drawn in the same rectangle as this one.
        this.drawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Opacity is read straight from the wrapped drawable, so it changes whenever that
        // drawable's does.
        return this.drawable.getOpacity();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        this.drawable.setVisible(visible, restart);
        // The wrapped drawable's return value is dropped. Drawable.setVisible reports whether this
        // wrapper's own visibility changed.
        return super.setVisible(visible, restart);
    }
}

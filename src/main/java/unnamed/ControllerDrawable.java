/*
 * Wraps a drawable so that a controller holder hears of visibility changes and is forced to attach
 * if a draw arrives while it is detached. An optional overlay is drawn on top of the wrapped
 * drawable within the same bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class ControllerDrawable extends WrappingDrawable {
    public ControllerHolder controller;
    public Drawable overlay;

    public ControllerDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getIntrinsicWidth() {
        // Returning -1 reports no intrinsic size, so the drawable fills whatever bounds it is
        // given.
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        ControllerHolder holder = this.controller;
        if (holder != null) {
            holder.onVisibilityChange(visible);
        }

        return super.setVisible(visible, restart);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.isVisible()) {
            ControllerHolder holder = this.controller;
            if (holder != null && !holder.controllerAttached) {
                Object[] args = {System.identityHashCode(holder), System.identityHashCode(holder.controller), holder.toString()};
                FrameworkLog.warn(EventTracker.class, "%x: Draw requested for a non-attached controller %x. %s", args);
                // The holder is marked attached and visible before attachOrDetach, so that call
                // attaches the controller during this draw.
                holder.holderAttached = true;
                holder.visible = true;
                holder.attachOrDetach();
            }

            super.draw(canvas);
            Drawable overlay = this.overlay;
            if (overlay != null) {
                overlay.setBounds(this.getBounds());
                this.overlay.draw(canvas);
            }
        }

    }
}

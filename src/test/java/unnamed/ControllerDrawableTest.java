/*
 * Tests a drawable that draws its content and then an overlay, and that attaches or detaches an
 * image controller as its visibility changes. The content and overlay are recording ColorDrawables
 * that log their name and bounds into a shared list. The order of entries in that list shows the
 * draw order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ControllerDrawableTest {
    private final List<String> drawn = new ArrayList<>();
    private final ColorDrawable content = recording("content");
    private final ColorDrawable overlay = recording("overlay");
    private final ControllerHolder holder = new ControllerHolder();
    private final ControllerDrawable drawable = new ControllerDrawable(content);

    private ColorDrawable recording(String name) {
        // Records the call instead of painting, so a bare Canvas is enough. The colour is never
        // used.
        return new ColorDrawable(0xFF00FF00) {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(name + getBounds());
            }
        };
    }

    @Before
    public void setUp() {
        holder.controller = new ImageController();
        holder.holderAttached = true;
        // The holder starts attached, and the controller and overlay are plugged in before the
        // bounds are set, so both drawables receive them.
        drawable.controller = holder;
        drawable.overlay = overlay;
        drawable.setBounds(0, 0, 10, 20);
    }

    @Test
    public void drawsContentThenOverlayAtItsBounds() {
        drawable.setVisible(true, false);
        drawable.draw(new Canvas());
        Rect bounds = new Rect(0, 0, 10, 20);
        assertEquals(List.of("content" + bounds, "overlay" + bounds), drawn);
    }

    @Test
    public void visibilityDetachesAndAttachesTheController() {
        drawable.setVisible(true, false);
        assertTrue(holder.controllerAttached);
        drawable.setVisible(false, false);
        assertFalse(holder.controllerAttached);
        // While the drawable is hidden, draw paints neither the content nor the overlay.
        drawable.draw(new Canvas());
        assertTrue(drawn.isEmpty());
        drawable.setVisible(true, false);
        assertTrue(holder.controllerAttached);
    }

    @Test
    public void drawingADetachedControllerWarnsAndAttachesIt() {
        // With the holder marked detached, draw still paints both layers. It also attaches the
        // controller and logs a warning under the EventTracker tag.
        holder.holderAttached = false;
        drawable.draw(new Canvas());
        assertTrue(holder.controllerAttached);
        assertEquals(2, drawn.size());
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains("Draw requested for a non-attached controller"));
    }
}

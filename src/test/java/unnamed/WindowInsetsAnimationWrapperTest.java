/*
 * Checks that the wrapper answers from the platform WindowInsetsAnimation: setFraction writes
 * through to it, and the interpolated fraction, duration and type mask are read from it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.AccelerateInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsAnimationWrapperTest {
    @Test
    public void answersThePlatformAnimation() {
        WindowInsetsAnimation animation = new WindowInsetsAnimation(WindowInsets.Type.ime(), new AccelerateInterpolator(), 300L);
        WindowInsetsAnimationWrapper wrapper = new WindowInsetsAnimationWrapper(animation);
        wrapper.setFraction(0.5F);
        assertEquals(0.5F, animation.getFraction(), 0F);
        // AccelerateInterpolator with its default factor returns the fraction squared, so 0.5
        // gives 0.25.
        assertEquals(0.25F, wrapper.getInterpolatedFraction(), 1e-6F);
        assertEquals(300L, wrapper.getDurationMillis());
        assertEquals(WindowInsets.Type.ime(), wrapper.getTypeMask());
    }
}

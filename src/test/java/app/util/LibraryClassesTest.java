/*
 * Checks small support classes: ObjectKey's equality and disk cache key,
 * PooledByteArrayOutputStream's use of a ByteArrayPool, MaterialRadioButton's theme tint,
 * DampedCosineInterpolator's curve, and callbacks that clear state on their owner before
 * forwarding. The tests are independent; only the radio button test needs a real activity, for its
 * theme attributes.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;

import androidx.core.widget.CompoundButtonCompat;

import com.android.volley.toolbox.ByteArrayPool;
import com.google.android.material.color.MaterialColors;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.keys.ObjectKey;
import app.network.PooledByteArrayOutputStream;
import app.ui.radio.MaterialRadioButton;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {

    /**
     * Feeds the key's disk cache bytes into SHA-256 so two keys can be compared by digest.
     */
    static byte[] digest(ObjectKey key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void objectKeyComesFromItsObject() throws Exception {
        assertEquals(new ObjectKey("a"), new ObjectKey("a"));
        // Equality and hash code come from the wrapped object.
        assertEquals(new ObjectKey("a").hashCode(), "a".hashCode());
        assertNotEquals(new ObjectKey("1"), new ObjectKey(1));
        // String "1" and integer 1 are different keys yet write the same cache bytes, the UTF-8 of
        // "1", so the bytes come from the object's string form.
        assertArrayEquals(digest(new ObjectKey("1")), digest(new ObjectKey(1)));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("1".getBytes(StandardCharsets.UTF_8)), digest(new ObjectKey(1)));
        try {
            new ObjectKey(null);
            throw new AssertionError("null accepted");
        } catch (NullPointerException expected) {
            // A null object is rejected at construction with this exact message.
            assertEquals("Argument must not be null", expected.getMessage());
        }
    }

    @Test
    public void pooledStreamBorrowsGrowsAndReturnsBuffers() throws Exception {
        ByteArrayPool pool = new ByteArrayPool(8192);
        // The pool keeps at most 8192 bytes in total; the stream takes its first buffer from it.
        PooledByteArrayOutputStream stream = new PooledByteArrayOutputStream(pool, 10);
        byte[] data = new byte[1000];
        data[999] = 9;
        // 1,000 bytes overflow the first buffer, so the stream has to take a larger one from the
        // pool and copy over what it holds.
        stream.write(data, 0, data.length);
        stream.write(7);
        byte[] written = stream.toByteArray();
        assertEquals(1001, written.length);
        assertEquals(9, written[999]);
        assertEquals(7, written[1000]);
        // Closing hands the current buffer back to the pool.
        stream.close();
        // After close the pool holds a 2,000-byte buffer and a 256-byte one: the 10-byte request
        // was served with 256 bytes, which went back when the stream grew, and getBuf hands out
        // the smallest pooled buffer at least as large as asked.
        assertEquals(2000, pool.getBuf(257).length);
        assertEquals(256, pool.getBuf(100).length);
    }

    @Test
    public void radioButtonTintFollowsTheTheme() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialRadioButton button = new MaterialRadioButton(activity, null);
        // A new button has no tint until theme colors are switched on.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
        button.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        int activated = MaterialColors.getColor(button, R.attr.colorControlActivated);
        int onSurface = MaterialColors.getColor(button, R.attr.colorOnSurface);
        int surface = MaterialColors.getColor(button, R.attr.colorSurface);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // Enabled and checked uses colorControlActivated.
        assertEquals(activated, tint.getColorForState(new int[]{enabled, checked}, 0));
        // Enabled but unchecked layers colorOnSurface over colorSurface at 54% opacity; checked
        // but disabled uses 38%.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f), tint.getColorForState(new int[]{enabled}, 0));
        assertEquals(MaterialColors.layer(surface, onSurface, 0.38f), tint.getColorForState(new int[]{checked}, 0));
        button.setUseMaterialThemeColors(false);
        // Switching the flag off removes the tint again.
        assertNull(CompoundButtonCompat.getButtonTintList(button));

        MaterialRadioButton themed = new MaterialRadioButton(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build());
        activity.setContentView(themed);
        assertEquals(activated, CompoundButtonCompat.getButtonTintList(themed).getColorForState(new int[]{enabled, checked}, 0));
    }

    @Test
    public void dampedCosineInterpolator() {
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(1, 10);
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
        // At t = 1 with arguments 1 and 10 the value is 1 - e^-1·cos(10), about 1.31, so the curve
        // overshoots past 1.
        assertEquals((float) (1 - Math.exp(-1) * Math.cos(10)), interpolator.getInterpolation(1f), 1e-6);
        assertTrue(interpolator.getInterpolation(1f) > 1.3f);
        // With arguments 2 and 2 at t = 0.5 the value is 1 - e^-0.25·cos(1), about 0.58.
        assertEquals((float) (1 - Math.exp(-0.25) * Math.cos(1)), new DampedCosineInterpolator(2, 2).getInterpolation(0.5f), 1e-6);
    }

    @Test
    public void callbacksClearTheirOwnerThenForward() {
        Transition transition = new Transition();
        transition.current = "running";
        boolean[] finished = new boolean[1];
        Transition.Callback next = () -> {
            // The next callback must see current already cleared, so ChainedCallback clears it
            // before forwarding.
            assertNull(transition.current);
            finished[0] = true;
        };
        new ChainedCallback(transition, next).onFinished();
        assertTrue(finished[0]);
        transition.current = "again";
        // A null next callback is allowed; the transition is still cleared.
        new ChainedCallback(transition, null).onFinished();
        assertNull(transition.current);

        AnimationHost host = new AnimationHost();
        host.animating = true;
        finished[0] = false;
        new AnimationEndListener(host, () -> {
            // The end listener likewise clears animating on its host before calling the wrapped
            // callback.
            assertFalse(host.animating);
            finished[0] = true;
        }).onAnimationEnd(ValueAnimator.ofFloat(0, 1));
        assertTrue(finished[0]);
        // The holder keeps the very instance it was given.
        assertSame(transition, new TransitionHolder(transition).transition);
    }
}

/*
 * Interpolator whose output overshoots and swings around 1, with the swings shrinking through
 * exponential decay. With damping 1, input 0 gives 0 and input 1 gives about 1 −
 * 0.368·cos(frequency). The constructor takes damping before frequency and replaces both field
 * defaults.
 */
package app.util;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    public double frequency = 10.0d;
    public double damping = 1.0d;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    // 1 - e^(-t / damping) * cos(frequency * t)
    @Override
    public float getInterpolation(float input) {
        return (float) ((Math.pow(Math.E, (-input) / this.damping) * -1.0d * Math.cos(this.frequency * ((double) input))) + 1.0d);
    }
}

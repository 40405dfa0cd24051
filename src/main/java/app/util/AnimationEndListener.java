/*
 * Animator listener that, when an animation ends, first reports completion to the host through
 * AnimationHost.onAnimationDone and then calls the optional Transition.Callback, skipping it when
 * null.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final Transition.Callback listener;
    public final AnimationHost host;

    public AnimationEndListener(AnimationHost host, Transition.Callback listener) {
        this.host = host;
        this.listener = listener;
    }


    @Override
    public void onAnimationEnd(Animator animator) {
        AnimationHost.onAnimationDone(this.host);
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}

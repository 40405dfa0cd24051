/*
 * Implements AnimationHost.Listener and keeps a final reference to one Transition.
 */
package app.util;

public class TransitionHolder implements AnimationHost.Listener {
    public final Transition transition;

    public TransitionHolder(Transition transition) {
        this.transition = transition;
    }
}

package app.util;

/** Hosts an animation; animating is true until onAnimationDone is told that it has ended. */
public class AnimationHost {
    public boolean animating;

    public static void onAnimationDone(AnimationHost host) {
        host.animating = false;
    }

    /** Marks an object that listens to a host. */
    public interface Listener {
    }
}

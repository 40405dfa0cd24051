package app.util;

/** A running transition; current is what it is animating, null once it has finished. */
public class Transition {
    public Object current;

    /** Told when a transition finishes. */
    public interface Callback {
        void onFinished();
    }
}

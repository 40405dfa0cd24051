/*
 * Transition callback that, on finish, sets the owning Transition's current field to null and then
 * forwards to the next callback if one was given, so that callback already sees current as null.
 */
package app.util;

public class ChainedCallback implements Transition.Callback {
    public final Transition owner;
    public final Transition.Callback next;

    public ChainedCallback(Transition transitionManager, Transition.Callback next) {
        this.owner = transitionManager;
        this.next = next;
    }


    @Override
    public void onFinished() {
        this.owner.current = null;
        if (this.next != null) {
            this.next.onFinished();
        }
    }
}

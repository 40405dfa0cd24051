package app.util;

import android.content.Context;

/** Stand-in for the push-notification SDK's set-up builder: nothing is started. */
public class r1_2 {

    public static e_2 B(Context context) {
        return new e_2();
    }

    /** The set-up builder. */
    public static class e_2 {
        public e_2 c(j_2 handler) {
            return this;
        }

        public e_2 a(l_2 display) {
            return this;
        }

        public e_2 d(boolean unsubscribeWhenDisabled) {
            return this;
        }

        public void b() {
        }
    }

    /** Handler of opened notifications. */
    public interface j_2 {
    }

    /** How a notification that arrives in the foreground shows. */
    public enum l_2 {
        Notification
    }
}

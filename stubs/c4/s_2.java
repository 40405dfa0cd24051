package c4;

/** Stand-in for AdMob's video controller: b is the video, guarded by the lock a. */
public class s_2 {
    public final Object a = new Object();
    public Object b;
    public s_2.a callback;

    public void a(s_2.a callback) {
        this.callback = callback;
    }

    /** Video lifecycle callbacks. */
    public abstract static class a {
        public void a() {
        }
    }
}

package f5;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import e4.j_2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AdMob's native ad: a its texts, b its images, c its icon. */
public abstract class x4_2 extends j_2 {
    public Texts a;
    public final List<Image> b = new ArrayList<>();
    public Image c;

    /** Headline d(), body e(), call to action f(). */
    public interface Texts {
        String d() throws RemoteException;

        String e() throws RemoteException;

        String f() throws RemoteException;
    }

    /** One image; a() and b are its drawable. */
    public static class Image {
        public Drawable b;

        public Drawable a() {
            return b;
        }
    }
}

package w3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the downloader's registry: a maps each running download by its id, from 0 up. */
public class b_2 {
    public static final b_2 INSTANCE = new b_2();

    public final Map<Integer, y3.a> a = new ConcurrentHashMap<>();
    public final AtomicInteger nextId = new AtomicInteger();

    public static b_2 a() {
        return INSTANCE;
    }
}

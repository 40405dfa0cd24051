package r3;

/** Stand-in for the downloader's task status. */
public enum f_2 {
    RUNNING,
    PAUSED
}

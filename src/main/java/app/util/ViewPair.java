/*
 * Mutable holder pairing a PrimaryPart with a SecondaryPart; both fields start null.
 */
package app.util;

public class ViewPair {
    public PrimaryPart first;
    public SecondaryPart second;
}

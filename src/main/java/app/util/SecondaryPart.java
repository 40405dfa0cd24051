package app.util;

/** The second part of a ViewPair. */
public class SecondaryPart {
}

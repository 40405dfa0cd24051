package app.util;

/** The first part of a ViewPair. */
public class PrimaryPart {
}

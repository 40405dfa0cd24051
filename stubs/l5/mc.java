package l5;

/** Stand-in for an AdMob internal resource type that app.resources.ResourceWrapper holds. */
public class mc {
}

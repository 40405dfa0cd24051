/*
 * Holds one mc value, fixed at construction, and has no behavior.
 */
package app.resources;

import l5.mc;

public class ResourceWrapper {

  public final mc resource;

  public ResourceWrapper(mc resource) {
    this.resource = resource;
  }
}

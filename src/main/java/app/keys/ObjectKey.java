/*
 * A Glide cache key that wraps any non-null object: equality and hash come from the object itself,
 * while the disk digest comes from its string form. So two values that print alike but are not
 * equal produce the same digest bytes, yet compare as different keys.
 */
package app.keys;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/** A {@link Key} implementation that uses object.toString() to create the digest. */
public final class ObjectKey implements Key {
  public final Object value;

  public ObjectKey(Object object) {
    if (object == null) {
      throw new NullPointerException("Argument must not be null");
    }
    this.value = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(value.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + value + '}';
  }
}

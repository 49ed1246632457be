/*
 * Runtime-visible annotation with serialize and deserialize switches, both on unless set to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Serialization {
  boolean serialize() default true;
  boolean deserialize() default true;
}

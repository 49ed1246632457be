/*
 * Holds the name of the app's own C2D_MESSAGE permission as a constant.
 */
package io.zaldatro.app;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "io.zaldatro.app.permission.C2D_MESSAGE";
  }
}

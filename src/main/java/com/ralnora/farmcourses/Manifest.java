/*
 * Defines the app's custom permission names as string constants so code can refer to them without
 * repeating the literals.
 */
package com.ralnora.farmcourses;

public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE = "com.ralnora.farmcourses.permission.C2D_MESSAGE";
      public static final String MESSAGE = "com.ralnora.farmcourses.push.permission.MESSAGE";
      public static final String MIPUSH_RECEIVE = "com.ralnora.farmcourses.permission.MIPUSH_RECEIVE";
   }
}

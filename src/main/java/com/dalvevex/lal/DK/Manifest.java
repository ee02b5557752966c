/*
 * Holds the permission name string used for JPush messages in this package.
 */
package com.dalvevex.lal.DK;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dalvevex.lal.DK.permission.JPUSH_MESSAGE";
    }
}

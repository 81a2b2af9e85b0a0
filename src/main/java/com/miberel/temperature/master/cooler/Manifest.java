/*
 * Holds this package's C2D_MESSAGE permission name as a string constant.
 */
package com.miberel.temperature.master.cooler;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.miberel.temperature.master.cooler.permission.C2D_MESSAGE";
    }
}

/*
 * Exposes the app's MAPS_RECEIVE permission name as a string constant.
 */
package com.dev.confortvoyage;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE="com.dev.confortvoyage.permission.MAPS_RECEIVE";
    }
}

/*
 * Lists the two supported server versions and keeps the one detected at startup in a static field,
 * which isVer compares by identity and getState returns; it is null until setVer runs.
 */
package com.prinolin.bow;

public enum NMS {
	v1_7_R4(false),
	v1_8_R3(false);

    @SuppressWarnings("unused")
	private boolean ver;

    private static NMS currentVer;

    NMS(boolean enabled) {
    	ver = enabled;
    }

    public boolean canJoin() {
        return (ver);
    }

    public static void setVer(NMS mp) {
        currentVer = mp;
    }

    public static boolean isVer(NMS state) {
        if (currentVer == state)
            return true;
        return false;
    }

    public static NMS getState() {
        return currentVer;
    }

}

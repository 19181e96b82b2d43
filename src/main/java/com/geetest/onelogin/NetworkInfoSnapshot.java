/*
 * Captures a NetworkInfo and a capability string as a serializable value object. toString renders
 * it as a compact record with short keys.
 */
package com.geetest.onelogin;

import android.net.NetworkInfo;

import java.io.Serializable;

public class NetworkInfoSnapshot implements Serializable {

    private int type;
    private String typeName;
    private int subType;
    private String subTypeName;
    private String state;
    private boolean available;
    private String capability;

    private static final String UNKNOWN = "UNKNOWN";

    private static final String NO_NETWORK = "(none)";

    /**
     * With no NetworkInfo, fixed placeholders are used: type values 0, names "(none)", state and
     * capability "UNKNOWN", not available.
     */
    public NetworkInfoSnapshot(NetworkInfo ni, String capability) {
        //如果没有网络直接赋值
        if (ni == null) {
            type = 0;
            typeName = NO_NETWORK;
            subType = 0;
            subTypeName = NO_NETWORK;
            state = UNKNOWN;
            available = false;
            this.capability = UNKNOWN;
        } else {
            // If a getter throws, fields assigned before it keep their values and later ones stay
            // at Java defaults. In that case capability stays null, and the error is reported.
            try {
                type = ni.getType();
                typeName = ni.getTypeName();
                subType = ni.getSubtype();
                subTypeName = ni.getSubtypeName();
                state = ni.getState().toString();
                available = ni.isAvailable();
                this.capability = capability;
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public String toString() {
        // Keys map in order to type, type name, subtype, subtype name, state, availability and
        // capability.
        return
                "{"
                        + "nt=" + type
                        + ", ntn='" + typeName + '\''
                        + ", nst=" + subType
                        + ", nstn='" + subTypeName + '\''
                        + ", ns='" + state + '\''
                        + ", na=" + available
                        + ", nc='" + capability + '\''
                        + '}';
    }
}

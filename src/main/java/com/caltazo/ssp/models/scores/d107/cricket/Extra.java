/*
 * Describes one extra or event on a delivery as a type string and a run count, with shared string
 * codes for the known types.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;

public class Extra implements Serializable {
    public String type;
    public int run;

    /**
     * Shared codes meant for type. Nothing in this class compares type with them, so any string is
     * accepted.
     */
    public static String WIDE = "WD";
    public static String NOBALL = "NB";
    public static String BYE = "BYE";
    public static String LEGBYE = "LB";
    public static String OUT = "OUT";

    public Extra() {
    }

    public Extra(String type, int run) {
        this.type = type;
        this.run = run;
    }

    public int getRun() {
        return run;
    }

    public String getType() {
        return type;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Extra(type=" + this.getType() + ", run=" + this.getRun() + ")";
    }
}

// Stand-in for Firebase's timestamp.
package com.google.firebase;

import java.util.Date;

public class d_2 {
    private final Date date;

    public d_2(Date date) {
        this.date = date;
    }

    /** Whole seconds since the epoch. */
    public long b() {
        return Math.floorDiv(date.getTime(), 1000L);
    }
}

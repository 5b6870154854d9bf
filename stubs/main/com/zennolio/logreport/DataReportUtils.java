/*
 * Stand-in for the maker's report library, which sends event ids to its report server and which
 * no registry serves. It only logs each id, under the tag "DataReport".
 */
package com.zennolio.logreport;

import android.util.Log;

public class DataReportUtils {
    private static final DataReportUtils DEFAULT = new DataReportUtils();

    public static DataReportUtils getDefault() {
        return DEFAULT;
    }

    public void onIntervalReport(String id) {
        Log.i("DataReport", id);
    }
}

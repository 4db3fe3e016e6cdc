package com.jjoe64.graphview;

import java.util.List;

/** Test helper: the points that a series holds. */
public class SeriesPoints {

    /**
     * This sits in the library's package to reach the package-private values. It returns the live
     * list.
     */
    public static List<GraphViewDataInterface> of(GraphViewSeries series) {
        return series.values;
    }
}

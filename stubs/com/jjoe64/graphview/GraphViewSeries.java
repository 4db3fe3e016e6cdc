/*
 * Part of a small replacement for the GraphView 3.x charting library (see GraphView): a named
 * series of points, drawn in its style's colour.
 */
package com.jjoe64.graphview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphViewSeries {

    public static class GraphViewSeriesStyle {
        public int color = 0xff0077cc;
    }

    final List<GraphViewDataInterface> values;
    private final GraphViewSeriesStyle style;

    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewDataInterface[] values) {
        this.style = style != null ? style : new GraphViewSeriesStyle();
        this.values = new ArrayList<GraphViewDataInterface>(Arrays.asList(values));
    }

    public GraphViewSeriesStyle getStyle() {
        return style;
    }

    /**
     * Adds a point after the others and drops the oldest ones beyond maxDataCount. The graph shows
     * the X range of the points it holds, so it always ends at the newest point.
     */
    public void appendData(GraphViewDataInterface value, boolean scrollToEnd, int maxDataCount) {
        values.add(value);
        while (values.size() > maxDataCount) {
            values.remove(0);
        }
    }
}

/*
 * Part of a small replacement for the GraphView 3.x charting library, whose API Maven Central no
 * longer serves (only 4.x, another API). Written from the activity's calls: one point of a series.
 */
package com.jjoe64.graphview;

public interface GraphViewDataInterface {

    double getX();

    double getY();
}

/*
 * Part of a small replacement for the GraphView 3.x charting library (see GraphView): draws each
 * series as a line through its points.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LineGraphView extends GraphView {

    public LineGraphView(Context context, String title) {
        super(context, title);
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewSeries series, Paint paint) {
        paint.setColor(series.getStyle().color);
        paint.setStrokeWidth(3);
        for (int i = 1; i < series.values.size(); i++) {
            GraphViewDataInterface from = series.values.get(i - 1);
            GraphViewDataInterface to = series.values.get(i);
            canvas.drawLine(screenX(from.getX()), screenY(from.getY()), screenX(to.getX()), screenY(to.getY()), paint);
        }
    }
}

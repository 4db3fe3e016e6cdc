/*
 * Small replacement for the GraphView 3.x charting library, whose API Maven Central no longer
 * serves (only 4.x, another API). Written from the activity's calls only: it draws the title, the
 * Y labels over the manual bounds and the X labels over the range of the points held, in the
 * style's colours and text size, and hands each series to the subclass to draw. The legend,
 * scrolling and scaling are kept as set; no legend is drawn and no gesture is handled.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

    public enum LegendAlign {
        TOP, MIDDLE, BOTTOM
    }

    public static class GraphViewStyle {
        int horizontalLabelsColor = Color.WHITE;
        int verticalLabelsColor = Color.WHITE;
        float textSize = 30f;
        int numHorizontalLabels = 5;
        int numVerticalLabels = 5;
        int legendWidth = 120;

        public void setHorizontalLabelsColor(int color) {
            horizontalLabelsColor = color;
        }

        public void setVerticalLabelsColor(int color) {
            verticalLabelsColor = color;
        }

        public void setTextSize(float size) {
            textSize = size;
        }

        public void setNumHorizontalLabels(int count) {
            numHorizontalLabels = count;
        }

        public void setLegendWidth(int width) {
            legendWidth = width;
        }
    }

    private final String title;
    private final GraphViewStyle style = new GraphViewStyle();
    private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double minY, maxY, minX, maxX;
    private float left, top, width, height;
    boolean scrollable, scalable, showLegend;
    LegendAlign legendAlign = LegendAlign.MIDDLE;

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
    }

    public GraphViewStyle getGraphViewStyle() {
        return style;
    }

    public void setManualYAxisBounds(double max, double min) {
        maxY = max;
        minY = min;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public void setLegendAlign(LegendAlign legendAlign) {
        this.legendAlign = legendAlign;
    }

    public void addSeries(GraphViewSeries newSeries) {
        series.add(newSeries);
        invalidate();
    }

    public void redrawAll() {
        invalidate();
    }

    protected abstract void drawSeries(Canvas canvas, GraphViewSeries series, Paint paint);

    protected float screenX(double x) {
        return left + (maxX > minX ? (float) ((x - minX) / (maxX - minX)) * width : 0f);
    }

    protected float screenY(double y) {
        return top + height - (float) ((y - minY) / (maxY - minY)) * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        minX = Double.MAX_VALUE;
        maxX = -Double.MAX_VALUE;
        for (GraphViewSeries each : series) {
            for (GraphViewDataInterface point : each.values) {
                minX = Math.min(minX, point.getX());
                maxX = Math.max(maxX, point.getX());
            }
        }
        if (minX > maxX) {
            minX = 0;
            maxX = 1;
        }
        float text = style.textSize;
        left = text * 3;
        top = text * 2;
        width = getWidth() - left - text;
        height = getHeight() - top - text * 2;

        paint.setTextSize(text);
        paint.setStrokeWidth(0);
        paint.setColor(style.horizontalLabelsColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, getWidth() / 2f, text * 1.2f, paint);
        for (int i = 0; i < style.numHorizontalLabels; i++) {
            double x = minX + (maxX - minX) * i / (style.numHorizontalLabels - 1);
            canvas.drawText(String.valueOf(Math.round(x)), screenX(x), getHeight() - text * 0.5f, paint);
        }
        paint.setColor(style.verticalLabelsColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < style.numVerticalLabels; i++) {
            double y = minY + (maxY - minY) * i / (style.numVerticalLabels - 1);
            canvas.drawText(String.valueOf(Math.round(y)), left - text * 0.3f, screenY(y) + text * 0.4f, paint);
        }
        for (GraphViewSeries each : series) {
            drawSeries(canvas, each, paint);
        }
    }
}

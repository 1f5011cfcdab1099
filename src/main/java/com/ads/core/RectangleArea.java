package com.ads.core;

final class RectangleArea {

    /**
     * Starting point of x-axis
     */
    public int x;

    /**
     * Starting point of y-axis
     */
    public int y;

    /**
     * Rectangle width
     */
    public int width;

    /**
     * Rectangle height
     */
    public int height;

    @Override
    public final String toString() {
        return "RectangleArea{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}

/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the pixel
 * size of an ad movie.
 */
package com.ads.core;

final class MovieSize {
    private final int width;
    private final int height;

    MovieSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    boolean isVertical() {
        return height > width;
    }
}

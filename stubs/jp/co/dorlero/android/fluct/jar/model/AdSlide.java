/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): how the next
 * ad slides in: direction 1 down, 2 up, 3 from the left, 4 from the right, over a duration in ms.
 */
package jp.co.dorlero.android.fluct.jar.model;

public class AdSlide {
    private final int direction;
    private final long duration;

    public AdSlide(int direction, long duration) {
        this.direction = direction;
        this.duration = duration;
    }

    public int getDirection() {
        return direction;
    }

    public long getDuration() {
        return duration;
    }
}

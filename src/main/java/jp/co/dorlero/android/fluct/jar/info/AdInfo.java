/*
 * Serializable value holder for one ad's name, refresh interval, URL, width, height and load time,
 * filled through setters and read back through getters; no value is checked or changed on the way
 * in.
 */
package jp.co.dorlero.android.fluct.jar.info;

import java.io.Serializable;

public final class AdInfo implements Serializable {

    private String name;

    private int interval;

    private String url;

    private int width;

    private int height;

    private int loadTime;

    /**
     * Until a setter runs, the strings stay null and the ints stay zero, so readers must handle
     * those defaults.
     */
    public AdInfo() {
        super();
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    public final String getName() {
        return name;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getInterval() {
        return interval;
    }

    public final String getUrl() {
        return url;
    }

    public final int getLoadTime() {
        return loadTime;
    }
}

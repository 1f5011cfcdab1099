/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): the schedules
 * of the ad spaces. They come from the fluct ad server, which is not reached here, so every space
 * has an empty schedule: no ad, no slides, asked again each minute.
 */
package jp.co.dorlero.android.fluct.jar.view;

import java.util.Collections;

import jp.co.dorlero.android.fluct.jar.model.AdSchedule;
import jp.co.dorlero.android.fluct.jar.model.AdSlide;

public final class AdManager {
    static final int EMPTY_REFRESH_TIME = 60;
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public AdSchedule getSchedule(String adKey) {
        return new AdSchedule(null, Collections.<AdSlide>emptyList(), EMPTY_REFRESH_TIME, 0);
    }
}

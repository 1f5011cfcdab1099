/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): the
 * VAST tracking events; toString() is the event name of a <Tracking event="..."> element.
 */
package com.nordelin.ads.vast;

public enum VastTrackingEvent {
    CREATIVE_VIEW("creativeView"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    MUTE("mute"),
    UNMUTE("unmute"),
    PAUSE("pause"),
    REWIND("rewind"),
    RESUME("resume"),
    FULLSCREEN("fullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    EXPAND("expand"),
    COLLAPSE("collapse"),
    ACCEPT_INVITATION_LINEAR("acceptInvitationLinear"),
    CLOSE_LINEAR("closeLinear"),
    SKIP("skip"),
    PROGRESS("progress"),
    EXT_INVIEW("inView"),
    EXT_OUTVIEW("outView");

    private final String name;

    VastTrackingEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

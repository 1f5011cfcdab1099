package com.nordelin.ads;

public interface AdClickThroughListener {

    /**
     * Invoked when an AdView redirects a user to an external browser as the
     * result of an ad click.
     */
    public boolean onRedirectToBrowser();

}

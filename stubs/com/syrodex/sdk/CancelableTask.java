/*
 * Stand-in for the RFM ad SDK's CancelableTask (part of the outside RFM ad service's SDK, missing from the
 * sources): a task that AdManager can stop: its result is no longer delivered.
 */
package com.syrodex.sdk;

public interface CancelableTask {
	void cancelTask();
}

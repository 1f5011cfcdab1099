/*
 * Stand-in for the RFM ad SDK's fetch callback (part of the outside RFM ad service's SDK, missing
 * from the sources): told the url, the reply (null on failure) and the error of a finished fetch.
 */
package com.syrodex.core;

public interface TaskCompleteListener {
	void onTaskCompleted(String url, String response, String error);
}

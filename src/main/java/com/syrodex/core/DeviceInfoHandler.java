package com.syrodex.core;

import java.util.HashMap;

/**
 * Handles the getDeviceInfo bridge command.
 */
public interface DeviceInfoHandler {
	public boolean processGetDeviceInfo(HashMap params);
}

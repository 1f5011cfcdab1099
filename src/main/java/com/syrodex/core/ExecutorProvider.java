/*
 * Hands out one single-thread ExecutorService held through a SoftReference. If the garbage
 * collector clears it, getExecutor creates a new one, so tasks run one at a time on whichever
 * executor is current.
 */
package com.syrodex.core;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides a shared single-thread executor, recreated if it was collected.
 */
public final class ExecutorProvider {

	private static final ExecutorProvider instance = new ExecutorProvider();
	private SoftReference executorRef = new SoftReference(
			Executors.newFixedThreadPool(1));

	private ExecutorProvider() {
	}

	public static ExecutorProvider getInstance() {
		return instance;
	}

	public final ExecutorService getExecutor() {
		ExecutorService rExecutor = (ExecutorService) executorRef.get();
		if (rExecutor == null) {
			rExecutor = Executors.newFixedThreadPool(1);
			executorRef = new SoftReference(rExecutor);
		}
		return rExecutor;
	}
}

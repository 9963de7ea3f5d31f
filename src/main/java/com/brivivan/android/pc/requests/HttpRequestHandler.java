/*
 * Contract for loading a Jsonable either from the network or from cache.
 */
package com.brivivan.android.pc.requests;

import com.brivivan.common.Jsonable;

public interface HttpRequestHandler<T extends Jsonable> {
	public T fetchRemote();

	public T fetchCached();
}

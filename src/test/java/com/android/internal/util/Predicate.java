package com.android.internal.util;

/**
 * Host stand-in: the platform interface that Fresco 0.8.1's image pipeline uses. Older Android releases
 * ship it; the SDK 35 jar that Robolectric runs on no longer has it.
 */
public interface Predicate<T> {
	/**
	 * The package, name and signature must match what the image pipeline calls.
	 */
	boolean apply(T t);
}

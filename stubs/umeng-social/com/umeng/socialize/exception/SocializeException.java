// A stand-in for the social SDK's error type.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
	public SocializeException(String message) {
		super(message);
	}
}

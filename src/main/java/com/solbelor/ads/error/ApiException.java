package com.solbelor.ads.error;

/**
 * Any failure of an ad-server call (bad answer, I/O, URI), carried as its cause.
 */
public class ApiException extends Exception{
	private static final long serialVersionUID = 1L;

	public ApiException(Throwable cause){
		super(cause);
	}
}

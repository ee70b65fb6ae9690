/*
 * Checked exception that carries only a message and no cause.
 */
package com.weltavel.sdk.exception;

/**
 * SDK使用错误
 */
public class SdkException extends Exception
{
	public SdkException(String message)
	{
		super(message);
	}
}

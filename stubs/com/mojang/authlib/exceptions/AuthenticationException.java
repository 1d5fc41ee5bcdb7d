/* Stand-in for Mojang's authlib (a sign-in service); nothing is sent anywhere. */
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
	public AuthenticationException(String message) {
		super(message);
	}
}

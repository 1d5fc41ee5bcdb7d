/* Stand-in for Mojang's authlib (a sign-in service); nothing is sent anywhere. */
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
	public enum Type {
		SKIN, CAPE, ELYTRA
	}
}

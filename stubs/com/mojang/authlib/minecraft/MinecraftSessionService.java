/* Stand-in for Mojang's authlib (a sign-in service); nothing is sent anywhere. */
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the server ids joined; a session without a token is refused. */
public class MinecraftSessionService {
	public final List<String> joined = new CopyOnWriteArrayList<>();

	public void joinServer(GameProfile profile, String authenticationToken, String serverId) throws AuthenticationException {
		if (authenticationToken == null || authenticationToken.isEmpty())
			throw new AuthenticationException("Invalid session");
		joined.add(profile.getName() + "@" + serverId);
	}
}

/* Stand-in for Forge (the host's mod loader); does no rendering. */
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
	/** The first of the names declared on the class or one of its superclasses, made accessible. */
	public static Field findField(Class<?> clazz, String... fieldNames) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass())
			for (String name : fieldNames) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f;
				} catch (NoSuchFieldException e) {
					// try the next name
				}
			}
		return null;
	}
}

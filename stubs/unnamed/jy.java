/* Stand-in for Minecraft (1.8.9 ResourceLocation; 1.12 and 1.16 extend it, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class jy {
	private final String path;

	public jy(String path) {
		this.path = path;
	}

	public String a() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof jy && ((jy) o).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}

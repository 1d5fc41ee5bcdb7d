/* Stand-in for Minecraft (1.16.5 ResourceLocation, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class vk extends nf {
	public vk(String path) {
		super(path);
	}
}

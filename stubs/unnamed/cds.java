/* Stand-in for Minecraft (1.12.2 ITextureObject, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public interface cds extends bmk {
}

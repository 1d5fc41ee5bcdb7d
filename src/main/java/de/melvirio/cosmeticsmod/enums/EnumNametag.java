/*
 * Lists three nametag display modes with no fields or behavior.
 */
package de.melvirio.cosmeticsmod.enums;

public enum EnumNametag {
	
    SINGLE,
    DOUBLE,
    SWITCHING

}

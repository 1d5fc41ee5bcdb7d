/*
 * Steps through the frames of an active animation from tick callbacks and loads each frame texture
 * for a player UUID into the given texture handler. activate starts playback at frame 0, and
 * deactivate stops it.
 */
package de.melvirio.cosmeticsmod.giftools;

import de.melvirio.cosmeticsmod.handler.TextureHandler;

import java.util.UUID;

public class GifTexture {

	private int frame;
	private int maxframes;
	private int speed = 5;
	private String playing;
	private String resourceName;
	private int handlerId;
	
	public GifTexture(String resourceName, int handlerId) {
		this.resourceName = resourceName;
		this.handlerId = handlerId;
	}
	
	public void onTick(int tick, UUID uuid, TextureHandler textureHandler) {
		if(playing != null) {
			// A frame advances every 6 - speed ticks: speed 5 means every tick, speed 1 every
			// fifth tick.
			if(tick % (6 - speed) == 0) {
				// Wrapping happens before loading, so frames 0 to maxframes - 1 repeat. A resource
				// "capes" playing "wave" loads "capes/wave-f-0" first.
				if(frame >= maxframes) {
					frame = 0;
				}
				textureHandler.loadIntoHandler(textureHandler.getHandler(handlerId), uuid, resourceName + "/" + playing + "-f-" + frame);
				frame++;
			}
		}
	}
	
	public void activate(String playing, int maxframes) {
		this.playing = playing;
		this.maxframes = maxframes;
		frame = 0;
	}
	
	public void deactivate() {
		playing = null;
	}
	
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	
	public int getSpeed() {
		return this.speed;
	}
	
	public boolean isPlaying() {
		if(playing != null) return true;
		return false;
	}
	
	public String getPlaying() {
		return this.playing;
	}
}

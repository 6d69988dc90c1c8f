// Minecraft stand-in.
package net.minecraft.sounds;

/**
 * Only two sounds, as enum constants rather than the game's SoundEvent fields.
 */
public enum SoundEvents { BEACON_DEACTIVATE, BEACON_POWER_SELECT }

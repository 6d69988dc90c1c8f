// Minecraft stand-in.
package net.minecraft;

/**
 * Only some of the game's colours, and none of its formatting codes.
 */
public enum ChatFormatting { BLUE, DARK_GRAY, GOLD, GRAY, GREEN, RED, YELLOW }

// Minecraft stand-in: keys stay untranslated and colours are left to the client.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString) {
  public static Component translatable(String key) { return new Component(key); }
  public static Component literal(String text) { return new Component(text); }
  public Component withStyle(ChatFormatting style) { return this; }
  public Component append(Component sibling) { return append(sibling.getString); }
  public Component append(String text) { return new Component(getString + text); }
}

// Minecraft stand-in.
package net.minecraft.core;

public record Holder<T>(String getRegisteredName, T value) {
  public static <T> Holder<T> direct(T value) { return new Holder<>(null, value); }

  // Holders here are made with their value.
  public boolean isBound() { return true; }
}

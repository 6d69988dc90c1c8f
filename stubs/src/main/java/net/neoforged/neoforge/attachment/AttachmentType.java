// NeoForge stand-in.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public record AttachmentType<T>(Supplier<T> defaultValue, Codec<T> serializer) {
  /**
   * The builder is the type itself, where NeoForge has a separate Builder.
   */
  public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue, null); }
  public AttachmentType<T> serialize(Codec<T> serializer) { return new AttachmentType<>(defaultValue, serializer); }
  public AttachmentType<T> build() { return this; }
}

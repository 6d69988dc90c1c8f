// Minecraft stand-in.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;

public record MobEffect(String descriptionId) {
  /**
   * An unknown id throws here, where the game's codec returns a decode error.
   */
  public static final Codec<Holder<MobEffect>> CODEC = new Codec<>(Holder::getRegisteredName, id -> Registries.MOB_EFFECT.getHolder((String) id));
  public static final StreamCodec<RegistryFriendlyByteBuf, Holder<MobEffect>> STREAM_CODEC = new StreamCodec<>(
      (buffer, effect) -> ByteBufCodecs.VAR_INT.encode(buffer, Registries.MOB_EFFECT.indexOf(effect)),
      buffer -> Registries.MOB_EFFECT.get(ByteBufCodecs.VAR_INT.decode(buffer)));

  public Component getDisplayName() { return Component.translatable(descriptionId); }
}

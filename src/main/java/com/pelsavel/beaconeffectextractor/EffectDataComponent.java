/*
 * An immutable pair of a mob effect and its zero-based amplifier, stored on an extractor stack.
 * CODEC saves it with "effect" and "amplifier" fields. STREAM_CODEC sends it over the network,
 * writing the amplifier as a VarInt.
 */
package com.pelsavel.beaconeffectextractor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.effect.MobEffect;

public record EffectDataComponent(Holder<MobEffect> mobEffect, int amplifier) {

    public static final Codec<EffectDataComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MobEffect.CODEC.fieldOf("effect").forGetter(EffectDataComponent::mobEffect),
            Codec.INT.fieldOf("amplifier").forGetter(EffectDataComponent::amplifier)
    ).apply(instance, EffectDataComponent::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, EffectDataComponent> STREAM_CODEC = StreamCodec.composite(
            MobEffect.STREAM_CODEC, EffectDataComponent::mobEffect,
            ByteBufCodecs.VAR_INT, EffectDataComponent::amplifier,
            EffectDataComponent::new
    );

    // Helper to check if the data is "empty" (unset)
    public boolean isEmpty() {
        // True for an unbound holder or for a direct holder of null, which is the fallback callers
        // pass to getOrDefault.
        return !mobEffect.isBound() || mobEffect.value() == null;
    }
}

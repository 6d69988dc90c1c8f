// Minecraft stand-in.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;

/**
 * Registers only speed and strength out of the game's effects.
 */
public class MobEffects {
  public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed");
  public static final Holder<MobEffect> DAMAGE_BOOST = register("strength");
  private static Holder<MobEffect> register(String name) { return Registries.MOB_EFFECT.register("minecraft:" + name, new MobEffect("effect.minecraft." + name)); }
}

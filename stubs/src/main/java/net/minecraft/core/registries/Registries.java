// Minecraft stand-in: each name holds its registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.*;

/**
 * The game's Registries holds registry keys; its registries live in BuiltInRegistries.
 */
public class Registries {
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>();
  public static final Registry<Item> ITEM = new Registry<>();
  public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();
}

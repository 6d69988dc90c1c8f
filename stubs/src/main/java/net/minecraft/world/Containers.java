// Minecraft stand-in.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
  /**
   * Records the stack at the truncated position instead of spawning an item entity, so a second
   * drop there replaces the first.
   */
  public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) { level.drops.put(new BlockPos((int) x, (int) y, (int) z), stack); }
}

// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Has none of the game's beacon logic.
 */
public class BeaconBlockEntity extends BlockEntity {
  public BeaconBlockEntity(Level level, BlockPos pos) { super(level, pos); }
}

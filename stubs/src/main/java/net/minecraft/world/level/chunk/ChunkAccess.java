// Minecraft stand-in.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Unlike Minecraft's chunk, this is just a map from position to block entity.
 */
public class ChunkAccess extends HashMap<BlockPos, BlockEntity> {
  public Set<BlockPos> getBlockEntitiesPos() { return keySet(); }
  public BlockEntity getBlockEntity(BlockPos pos) { return get(pos); }
}

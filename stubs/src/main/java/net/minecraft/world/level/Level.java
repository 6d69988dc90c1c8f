// Minecraft stand-in of one chunk, whose only entities are players and drops.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;

public class Level {
  public final boolean isClientSide;
  public final ChunkAccess chunk = new ChunkAccess();
  public final List<Player> players = new ArrayList<>();
  public final Map<BlockPos, ItemStack> drops = new HashMap<>();
  public final List<SoundEvents> playedSounds = new ArrayList<>();
  public long gameTime;
  public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
  public boolean isClientSide() { return isClientSide; }
  public BlockEntity getBlockEntity(BlockPos pos) { return chunk.getBlockEntity(pos); }

  /**
   * Casts every player in the box instead of filtering by class as the game does.
   */
  public <T> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
    return players.stream().filter(player -> area.contains(player.x, player.y, player.z)).map(type::cast).toList();
  }

  public long getGameTime() { return gameTime; }
  public int getHeight() { return 384; }
  /**
   * Only records the sound and ignores the other arguments.
   */
  public void playSound(Player player, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }
}

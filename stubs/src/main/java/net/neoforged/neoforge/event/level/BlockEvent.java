// NeoForge stand-in.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
  /**
   * Not cancellable and carries no block state or player, unlike NeoForge's event.
   */
  public static class BreakEvent extends BlockEvent {
    private final Level level;
    private final BlockPos pos;

    public BreakEvent(Level level, BlockPos pos) {
      this.level = level;
      this.pos = pos;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
  }
}

// NeoForge stand-in.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

/**
 * getChunk reads the level's chunk field, while NeoForge's event holds the loaded or unloaded
 * chunk itself.
 */
public abstract class ChunkEvent extends Event {
  private final Level level;
  protected ChunkEvent(Level level) { this.level = level; }
  public Level getLevel() { return level; }
  public ChunkAccess getChunk() { return level.chunk; }

  public static class Load extends ChunkEvent {
    public Load(Level level) { super(level); }
  }

  public static class Unload extends ChunkEvent {
    public Unload(Level level) { super(level); }
  }
}

// NeoForge stand-in.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge, only Post exists and it holds the level.
 */
public abstract class LevelTickEvent extends Event {
  public static class Post extends LevelTickEvent {
    private final Level level;
    public Post(Level level) { this.level = level; }
    public Level getLevel() { return level; }
  }
}

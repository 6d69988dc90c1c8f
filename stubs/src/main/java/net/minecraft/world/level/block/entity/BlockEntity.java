// Minecraft stand-in, with NeoForge's attachments.
package net.minecraft.world.level.block.entity;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public class BlockEntity {
  public boolean removed;
  private final Level level;
  private final BlockPos pos;
  private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

  public BlockEntity(Level level, BlockPos pos) {
    this.level = level;
    this.pos = pos;
    // Registers itself in the chunk on construction, where the game places block entities through
    // the level.
    level.chunk.put(pos, this);
  }

  public BlockPos getBlockPos() { return pos; }
  public Level getLevel() { return level; }
  public boolean isRemoved() { return removed; }
  public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), key -> key.defaultValue().get()); }
  public <T> void setData(Supplier<AttachmentType<T>> type, T data) { attachments.put(type.get(), data); }
}

// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;

public abstract class PlayerInteractEvent extends Event {
  public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
    private final Player player;
    private final BlockPos pos;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    /**
     * Ignores the hand and takes no hit result, unlike NeoForge's event.
     */
    public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
      this.player = player;
      this.pos = pos;
    }

    public Player getEntity() { return player; }
    public Level getLevel() { return player.level; }
    public BlockPos getPos() { return pos; }
    /**
     * Always gives the main hand's stack.
     */
    public ItemStack getItemStack() { return player.mainHand; }
    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
  }
}

// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
  public final Properties properties;
  public Item(Properties properties) { this.properties = properties; }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
  public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
  public interface TooltipContext {}

  /**
   * Being a record, two equal settings compare equal here; the game's Properties has no such
   * equality.
   */
  public record Properties(int maxStackSize, boolean isFireResistant) {
    public Properties() { this(64, false); }
    public Properties stacksTo(int size) { return new Properties(size, isFireResistant); }
    public Properties fireResistant() { return new Properties(maxStackSize, true); }
  }
}

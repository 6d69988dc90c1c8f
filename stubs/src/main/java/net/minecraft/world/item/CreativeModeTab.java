// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.function.*;

import net.minecraft.network.chat.Component;

public record CreativeModeTab(Component title, Supplier<ItemStack> icon, BiConsumer<Object, Consumer<Item>> displayItems) {
  public static CreativeModeTab builder() { return new CreativeModeTab(null, null, null); }
  public CreativeModeTab title(Component title) { return new CreativeModeTab(title, icon, displayItems); }
  public CreativeModeTab icon(Supplier<ItemStack> icon) { return new CreativeModeTab(title, icon, displayItems); }
  /**
   * Takes a plain consumer of Items, where the game passes display parameters and an Output.
   */
  public CreativeModeTab displayItems(BiConsumer<Object, Consumer<Item>> displayItems) { return new CreativeModeTab(title, icon, displayItems); }
  public CreativeModeTab build() { return this; }
}

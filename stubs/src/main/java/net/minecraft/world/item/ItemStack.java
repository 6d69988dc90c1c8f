// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;

public class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null);
  public static final Codec<ItemStack> CODEC = new Codec<>(stack -> {
    Map<String, Object> components = new HashMap<>();
    stack.components.forEach((type, value) -> components.put(Registries.DATA_COMPONENT_TYPE.wrapAsHolder(type).getRegisteredName(), ((Codec) type.codec()).encode(value)));
    return Map.of("id", Registries.ITEM.wrapAsHolder(stack.item).getRegisteredName(), "count", stack.count, "components", components);
  }, data -> {
    Map<?, ?> fields = (Map<?, ?>) data;
    ItemStack stack = new ItemStack(Registries.ITEM.getHolder((String) fields.get("id")).value());
    stack.count = (Integer) fields.get("count");
    ((Map<?, ?>) fields.get("components")).forEach((id, value) -> {
      DataComponentType<?> type = Registries.DATA_COMPONENT_TYPE.getHolder((String) id).value();
      stack.components.put(type, type.codec().decode(value));
    });
    return stack;
  });
  public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>(stack -> stack.isEmpty() ? Map.of() : CODEC.encode(stack), data -> data.equals(Map.of()) ? EMPTY : CODEC.decode(data));

  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Object> components = new IdentityHashMap<>();

  public ItemStack(Item item) {
    this.item = item;
    count = item == null ? 0 : 1;
  }

  public boolean isEmpty() { return item == null || count <= 0; }
  /**
   * Gives null for an empty stack, where the game gives the air item.
   */
  public Item getItem() { return isEmpty() ? null : item; }
  public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
  /**
   * Returns nothing, whereas the game's set returns the previous value.
   */
  public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

  /**
   * An empty stack is copied as a new object, where the game's copy returns EMPTY.
   */
  public ItemStack copy() {
    ItemStack copy = new ItemStack(item);
    copy.count = count;
    copy.components.putAll(components);
    return copy;
  }

  public void shrink(int amount) { count -= amount; }
}

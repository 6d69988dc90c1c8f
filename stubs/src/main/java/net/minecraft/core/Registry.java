// Minecraft stand-in.
package net.minecraft.core;

import java.util.ArrayList;

public class Registry<T> extends ArrayList<Holder<T>> {
  public Holder<T> register(String id, T value) {
    add(new Holder<>(id, value));
    return get(size() - 1);
  }

  /**
   * Throws on an unknown id, whereas the game's lookup returns an Optional.
   */
  public Holder<T> getHolder(String id) { return stream().filter(holder -> holder.getRegisteredName().equals(id)).findFirst().orElseThrow(); }
  public Holder<T> wrapAsHolder(T value) { return stream().filter(holder -> holder.value() == value).findFirst().orElseThrow(); }
}

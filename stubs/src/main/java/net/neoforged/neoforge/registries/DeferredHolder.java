// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
  Holder<R> holder;
  /**
   * Unlike NeoForge, no registry lookup by key; returns the preset holder's value.
   */
  public T get() { return (T) holder.value(); }
}

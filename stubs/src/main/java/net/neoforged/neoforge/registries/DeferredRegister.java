// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<R> {
  private final Registry<R> registry;
  private final String namespace;
  private final List<Runnable> entries = new ArrayList<>();

  private DeferredRegister(Registry<R> registry, String namespace) {
    this.registry = registry;
    this.namespace = namespace;
  }

  public static <R> DeferredRegister<R> create(Registry<R> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
  public static Items createItems(String namespace) { return new Items(namespace); }
  /**
   * Duplicate names are accepted here, while NeoForge throws.
   */
  public <I extends R> DeferredHolder<R, I> register(String name, Supplier<? extends I> supplier) { return add(new DeferredHolder<>(), name, supplier); }

  <H extends DeferredHolder<R, ?>> H add(H holder, String name, Supplier<? extends R> supplier) {
    entries.add(() -> holder.holder = registry.register(namespace + ":" + name, supplier.get()));
    return holder;
  }

  /**
   * Each RegisterEvent runs every entry, whatever registry it is for, and repeated calls aren't
   * rejected; NeoForge registers only on its registry's event.
   */
  public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run)); }

  public static class Items extends DeferredRegister<Item> {
    private Items(String namespace) { super(Registries.ITEM, namespace); }

    @Override
    public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) { return add(new DeferredItem<>(), name, supplier); }
  }
}

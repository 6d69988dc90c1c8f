// Minecraft stand-in: the main hand is the only one here.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
  public final Level level;
  public final double x, y, z;
  public final List<Component> messages = new ArrayList<>();
  public final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
  public ItemStack mainHand = ItemStack.EMPTY;
  public boolean crouching;

  public Player(Level level, double x, double y, double z) {
    this.level = level;
    this.x = x;
    this.y = y;
    this.z = z;
    level.players.add(this);
  }

  public ItemStack getItemInHand(InteractionHand hand) { return mainHand; }
  public boolean isCrouching() { return crouching; }
  /**
   * Gives a new random on each call, unlike the entity's kept one.
   */
  public RandomSource getRandom() { return new RandomSource(); }
  public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
  /**
   * Overwrites any existing instance of the effect, whereas the game merges the two.
   */
  public void addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); }
  public void removeEffect(Holder<MobEffect> effect) { effects.remove(effect); }
  public void sendSystemMessage(Component message) { messages.add(message); }
}

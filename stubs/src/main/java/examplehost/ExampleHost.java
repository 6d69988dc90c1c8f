// Example host: the part of NeoForge's loader and of the game. It loads the mod and plays its main path.
package examplehost;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

import java.util.*;

import com.pelsavel.beaconeffectextractor.Beaconeffectextractor;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ExampleHost {
  private static boolean loaded;

  public static synchronized void load() {
    if (loaded) return;
    String modId = Beaconeffectextractor.class.getAnnotation(Mod.class).value();
    String metadata = new Scanner(ExampleHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")).useDelimiter("\\A").next();
    if (!metadata.contains("modId=\"" + modId + "\"")) throw new IllegalStateException("The metadata declares no mod " + modId);
    IEventBus modBus = BusBuilder.builder().build();
    new Beaconeffectextractor(modBus);
    modBus.post(new RegisterEvent());
    loaded = true;
  }

  /**
   * Only posts the event; in the game an uncanceled click would go on to the block and the item.
   */
  public static RightClickBlock rightClick(Player player, BlockPos pos) { return EVENT_BUS.post(new RightClickBlock(player, MAIN_HAND, pos)); }

  /**
   * Sets the game time outright and posts one post-tick event, so a test can jump straight to tick
   * 80, whereas the game advances the time by one each tick.
   */
  public static void tick(Level level, long gameTime) {
    level.gameTime = gameTime;
    EVENT_BUS.post(new LevelTickEvent.Post(level));
  }

  public static void main(String[] args) {
    load();
    Level level = new Level(false);
    BlockPos pos = new BlockPos(0, 64, 0);
    new BeaconBlockEntity(level, pos);
    EVENT_BUS.post(new ChunkEvent.Load(level));
    Player first = new Player(level, 2, 64, 2), second = new Player(level, -10, 70, 5);
    ItemStack extractor = first.mainHand = new ItemStack(Beaconeffectextractor.EFFECT_EXTRACTOR_ITEM.get());
    first.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1200, 1, false, true));
    first.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 1200, 0, false, true));
    extractor.getItem().use(level, first, MAIN_HAND);
    List<Component> lines = new ArrayList<>();
    extractor.getItem().appendHoverText(extractor, null, lines, null);
    rightClick(first, pos);
    for (long time = 1; time <= 80; time++) tick(level, time);
    System.out.println("second player: " + second.getActiveEffects());
    first.crouching = true;
    rightClick(first, pos);
    lines.addAll(first.messages);
    lines.forEach(line -> System.out.println(line.getString()));
    System.out.println("dropped at " + level.drops.keySet());
  }
}

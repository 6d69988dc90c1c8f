/*
 * Exercises the beacon effect extractor mod through the host's loader and the shared NeoForge
 * event bus, covering registration, item use, tooltips, installing and removing an extractor,
 * breaking the beacon, chunk unloading, the periodic pulse, saving and network sync, and resource
 * files. Each test instance builds a fresh server-side level with one beacon at AT and one nearby
 * player. The mod itself loads only once per JVM, while each instance posts its own chunk-load
 * event. Helpers put the stack in the main hand before acting, and messages are compared with
 * their key prefix stripped.
 */
package com.pelsavel.beaconeffectextractor;

import static com.pelsavel.beaconeffectextractor.Beaconeffectextractor.*;
import static examplehost.ExampleHost.*;
import static net.minecraft.sounds.SoundEvents.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import org.junit.jupiter.api.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.neoforged.neoforge.event.level.*;

class BeaconeffectextractorTest {
  static final BlockPos AT = new BlockPos(0, 64, 0);
  /**
   * Amplifier 1 is level II, which the tooltip shows as "speed 2".
   */
  static final EffectDataComponent SPEED_II = new EffectDataComponent(MOVEMENT_SPEED, 1);
  final Level level = new Level(false);
  final BeaconBlockEntity beacon = new BeaconBlockEntity(level, AT);
  /**
   * Two blocks from the beacon on x and z, so the pulse test expects this player to receive the
   * effect.
   */
  final Player player = new Player(level, 2, 64, 2);

  {
    // Runs for every instance: load() registers only on its first call, and the chunk-load event
    // is what later lets the pulse reach this level's beacon.
    load();
    EVENT_BUS.post(new ChunkEvent.Load(level));
  }

  static ItemStack extractor(EffectDataComponent data) {
    ItemStack stack = new ItemStack(EFFECT_EXTRACTOR_ITEM.get());
    if (data != null) stack.set(EXTRACTED_EFFECT.get(), data);
    return stack;
  }

  static EffectDataComponent stored(ItemStack stack) { return stack.getOrDefault(EXTRACTED_EFFECT.get(), null); }

  /**
   * Takes the latest message sent to the player and strips its key prefix, so
   * "message.beaconeffectextractor.installed" reads "installed".
   */
  String said() { return player.messages.get(player.messages.size() - 1).getString().replace("message.beaconeffectextractor.", ""); }

  /**
   * Puts the stack in the main hand first and returns only the result kind: SUCCESS, PASS or FAIL.
   */
  Object use(Level on, ItemStack held) {
    player.mainHand = held;
    return held.getItem().use(on, player, MAIN_HAND).getResult();
  }

  /**
   * Gathers the canceled flag, cancellation result, last message and sound list so one
   * assertEquals covers them all; the sound list is the level's live list, so it grows over a
   * test.
   */
  List<?> click(ItemStack held, boolean crouching) {
    player.mainHand = held;
    player.crouching = crouching;
    var event = rightClick(player, AT);
    return List.of(event.isCanceled(), event.getCancellationResult(), said(), level.playedSounds);
  }

  @Test
  void loadRegistersTheEntriesUnderTheModId() {
    Item item = Registries.ITEM.getHolder("beaconeffectextractor:effect_extractor_item").value();
    CreativeModeTab tab = Registries.CREATIVE_MODE_TAB.getHolder("beaconeffectextractor:extractor_tab").value();
    List<Item> listed = new ArrayList<>();
    tab.displayItems().accept(null, listed::add);
    // The item stacks to 1 and is fire-resistant, and the tab uses it both as its icon and as its
    // only listed item.
    assertEquals(List.of(new Item.Properties(1, true), "itemGroup.beaconeffectextractor.extractor_tab", item, List.of(item)),
        List.of(item.properties, tab.title().getString(), tab.icon().get().getItem(), listed));
  }

  @Test
  void extractTakesOneVisibleEffectOnTheServerIntoAnEmptyItem() {
    ItemStack stack = extractor(null);
    player.addEffect(new MobEffectInstance(MOVEMENT_SPEED, 600, 1, false, true));
    player.addEffect(new MobEffectInstance(DAMAGE_BOOST, 600, 0, false, false));
    // The server call still succeeds after the client call, which shows the client call stored
    // nothing.
    assertEquals(List.of(PASS, SUCCESS), List.of(use(new Level(true), stack), use(level, stack)));
    // Only the visible speed effect is taken and removed from the player; the hidden strength
    // stays, and the message ends with the effect's id.
    assertEquals(List.of(SPEED_II, Set.of(DAMAGE_BOOST), "extractedminecraft:speed"), List.of(stored(stack), player.effects.keySet(), said()));
    // The player now has only a hidden effect, so a fresh extractor fails with no_effects, while
    // the filled stack fails with full.
    assertEquals(List.of(FAIL, "no_effects", FAIL, "full"), List.of(use(level, extractor(null)), said(), use(level, stack), said()));
  }

  @Test
  void tooltipShowsTheEffectAtItsLevelOrTheUsageHint() {
    List<Component> lines = new ArrayList<>();
    for (ItemStack stack : List.of(extractor(SPEED_II), extractor(null))) stack.getItem().appendHoverText(stack, null, lines, null);
    // The filled stack comes first, so its two lines precede the empty stack's hint; "speed 2" is
    // amplifier 1 plus one.
    assertEquals(List.of("containseffect.minecraft.speed 2", "install_hint", "usage_hint"),
        lines.stream().map(line -> line.getString().replace("tooltip.beaconeffectextractor.", "")).toList());
  }

  @Test
  void installStoresOneExtractorAndRefusesASecond() {
    ItemStack held = extractor(SPEED_II), second = extractor(null);
    player.mainHand = new ItemStack(new Item(new Item.Properties()));
    // A click with an unrelated item comes before any install; the next assertion's single sound
    // shows that this click played none.
    rightClick(player, AT);
    assertEquals(List.of(true, SUCCESS, "installed", List.of(BEACON_POWER_SELECT)), click(held, false));
    // The sub-list drops the sound list; the refused click is left uncanceled with PASS.
    assertEquals(List.of(false, PASS, "already_present"), click(second, false).subList(0, 3));
    // The installed stack is used up, the refused one is kept, and the beacon's storage holds the
    // speed effect.
    assertEquals(List.of(true, false, SPEED_II), List.of(held.isEmpty(), second.isEmpty(), stored(beacon.getData(BEACON_STORAGE))));
  }

  @Test
  void sneakingWithAnEmptyHandTakesTheExtractorOut() {
    beacon.setData(BEACON_STORAGE, extractor(SPEED_II));
    // The hand is empty but the player is not sneaking, so the event stays uncanceled.
    assertFalse(rightClick(player, AT).isCanceled());
    assertEquals(List.of(true, SUCCESS, "removed", List.of(BEACON_DEACTIVATE)), click(ItemStack.EMPTY, true));
    // The removed extractor drops one block above the beacon, at y 65.
    assertEquals(List.of(true, SPEED_II), List.of(beacon.getData(BEACON_STORAGE).isEmpty(), stored(level.drops.get(new BlockPos(0, 65, 0)))));
  }

  @Test
  void breakingTheBeaconDropsItsExtractorAndUntracksIt() {
    beacon.setData(BEACON_STORAGE, extractor(SPEED_II));
    EVENT_BUS.post(new BlockEvent.BreakEvent(level, AT));
    tick(level, 80);
    // The extractor drops at the beacon's own position, and the pulse at tick 80 gives nothing
    // once the beacon is broken.
    assertEquals(List.of(SPEED_II, Map.of()), List.of(stored(level.drops.get(AT)), player.effects));
  }

  @Test
  void beaconsOfAChunkThatUnloadsAreNoLongerTracked() {
    beacon.setData(BEACON_STORAGE, extractor(SPEED_II));
    EVENT_BUS.post(new ChunkEvent.Unload(level));
    tick(level, 80);
    // After the unload, the pulse at tick 80 reaches no one.
    assertEquals(Map.of(), player.effects);
  }

  @Test
  void pulseGivesTheEffectEvery80TicksToPlayersInReachOfBeaconsOfThisLevel() {
    // high is 336 blocks above the beacon and still gets the effect, aside is 51 blocks away on x
    // and gets none, and elsewhere is in another level.
    Player high = new Player(level, 0, 400, 0), aside = new Player(level, 51, 64, 0), elsewhere = new Player(new Level(false), 2, 64, 2);
    beacon.setData(BEACON_STORAGE, extractor(null));
    tick(level, 80);
    beacon.setData(BEACON_STORAGE, extractor(SPEED_II));
    // Tick 80 passed with an empty extractor, and 79 is not a pulse tick, so nothing has been
    // given yet.
    tick(level, 79);
    tick(elsewhere.level, 80);
    assertEquals(List.of(0, 0), List.of(player.effects.size(), elsewhere.effects.size()));
    // 160 is the next multiple of 80 after 80.
    tick(level, 160);
    // The pulse grants 300 ticks of speed II, marked ambient and visible.
    assertEquals(List.of(new MobEffectInstance(MOVEMENT_SPEED, 300, 1, true, true)), List.copyOf(high.getActiveEffects()));
    assertEquals(List.of(1, 0), List.of(player.effects.size(), aside.effects.size()));
    player.effects.clear();
    // Once the beacon is marked removed, the pulse at 240 gives nothing.
    beacon.removed = true;
    tick(level, 240);
    assertEquals(Map.of(), player.effects);
  }

  @Test
  void effectSavesAndSyncsAndTheInstalledExtractorSavesWithTheBeacon() {
    EffectDataComponent data = new EffectDataComponent(DAMAGE_BOOST, 300);
    assertEquals(Map.of("effect", "minecraft:strength", "amplifier", 300), EffectDataComponent.CODEC.encode(data));
    var buffer = new RegistryFriendlyByteBuf();
    var sync = EXTRACTED_EFFECT.get().streamCodec();
    sync.encode(buffer, data);
    // Three bytes: strength's registry index 1 takes one VarInt byte, and amplifier 300 takes two
    // as a VarInt, 172 then 2.
    assertEquals(3, buffer.readableBytes());
    assertEquals(data, sync.decode(buffer));
    var codec = BEACON_STORAGE.get().serializer();
    // An untouched beacon saves and loads back as an empty stack.
    assertTrue(codec.decode(codec.encode(beacon.getData(BEACON_STORAGE))).isEmpty());
    click(extractor(data), false);
    assertEquals(data, stored(codec.decode(codec.encode(beacon.getData(BEACON_STORAGE)))));
  }

  @Test
  void everyKeyHasAnEnglishTextAndTheItemAModelAndTexture() throws Exception {
    String assets = "src/main/resources/assets/beaconeffectextractor/", lang = Files.readString(Path.of(assets + "lang/en_us.json"));
    String code = "item.beaconeffectextractor.effect_extractor_item\"";
    for (Path file : Files.list(Path.of("src/main/java/com/pelsavel/beaconeffectextractor")).toList()) code += Files.readString(file);
    // The item's key is added by hand. Each quoted key found in the mod's sources, with its
    // closing quote, must appear in en_us.json followed by a colon.
    for (Matcher key = Pattern.compile("\\w+\\.beaconeffectextractor\\.\\w+\"").matcher(code); key.find(); ) assertTrue(lang.contains("\"" + key.group() + ":"));
    assertTrue(Files.exists(Path.of(assets + "models/item/effect_extractor_item.json")) && Files.exists(Path.of(assets + "textures/item/effect_extractor_item.png")));
  }
}

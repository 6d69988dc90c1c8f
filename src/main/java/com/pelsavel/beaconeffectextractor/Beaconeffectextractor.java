/*
 * Registers an extractor item, the data component that holds its extracted effect, a per-beacon
 * attachment that holds an installed extractor, and a creative tab, then handles server-side game
 * events. Right-clicking a beacon with the extractor moves it into the beacon's attachment,
 * sneaking with an empty hand ejects it, and breaking the beacon drops it. Installs and chunk
 * loads add beacons to a shared concurrent set, and chunk unloads and breaks remove them. Every 80
 * game ticks, the level tick walks that set and gives nearby players the effect stored on each
 * installed extractor.
 */
package com.pelsavel.beaconeffectextractor;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(Beaconeffectextractor.MOD_ID)
public class Beaconeffectextractor {
    public static final String MOD_ID = "beaconeffectextractor";

    // Registries
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MOD_ID);
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MOD_ID);

    // Data Components & Attachments
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EffectDataComponent>> EXTRACTED_EFFECT = DATA_COMPONENTS.register("extracted_effect",
            () -> DataComponentType.<EffectDataComponent>builder()
                    .persistent(EffectDataComponent.CODEC)
                    .networkSynchronized(EffectDataComponent.STREAM_CODEC)
                    .build());

    /**
     * Per-beacon slot for the installed extractor. An empty stack means no extractor is installed.
     * The stack is serialized with ItemStack.OPTIONAL_CODEC, so an installed extractor is saved and
     * reloaded with the beacon.
     */
    public static final Supplier<AttachmentType<ItemStack>> BEACON_STORAGE = ATTACHMENT_TYPES.register("beacon_storage",
            () -> AttachmentType.builder(() -> ItemStack.EMPTY)
                    .serialize(ItemStack.OPTIONAL_CODEC)
                    .build()
    );

    // Items
    public static final DeferredItem<EffectExtractorItem> EFFECT_EXTRACTOR_ITEM = ITEMS.register("effect_extractor_item",
            () -> new EffectExtractorItem(new Item.Properties().stacksTo(1).fireResistant()));

    /**
     * The tab's icon and its only listed entry are both the extractor item.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EFFECT_EXTRACTOR_TAB = TABS.register("extractor_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.beaconeffectextractor.extractor_tab"))
            .icon(() -> new ItemStack(EFFECT_EXTRACTOR_ITEM.get()))
            .displayItems((parameters, output) -> output.accept(EFFECT_EXTRACTOR_ITEM.get()))
            .build());

    // Store active beacons to reduce tick overhead.
    private static final Set<BeaconBlockEntity> ACTIVE_BEACONS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public Beaconeffectextractor(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        TABS.register(modEventBus);
        DATA_COMPONENTS.register(modEventBus);
        ATTACHMENT_TYPES.register(modEventBus);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The attachment is only read and changed on the server side.
        if (event.getLevel().isClientSide) return;

        BlockEntity be = event.getLevel().getBlockEntity(event.getPos());
        if (be instanceof BeaconBlockEntity beacon) {
            ItemStack heldItem = event.getItemStack();
            // getData returns the attachment's default, ItemStack.EMPTY, when nothing was stored.
            ItemStack storedItem = beacon.getData(BEACON_STORAGE);

            // Installing an item
            if (heldItem.getItem() == EFFECT_EXTRACTOR_ITEM.get()) {
                // Only one extractor fits per beacon. The copy is taken before shrink because the
                // held stack has a count of 1 (stacksTo(1)), so shrink(1) leaves it at 0. The copy
                // keeps count 1 and the extracted-effect component.
                if (storedItem.isEmpty()) {
                    beacon.setData(BEACON_STORAGE, heldItem.copy()); // Store a copy
                    heldItem.shrink(1); // Consume one item
                    // Adding here lets a beacon in an already loaded chunk start applying effects
                    // without waiting for a chunk reload.
                    ACTIVE_BEACONS.add(beacon);

                    // Sound & message
                    event.getLevel().playSound(null, event.getPos(), SoundEvents.BEACON_POWER_SELECT, SoundSource.BLOCKS, 1.0F, 1.0F);
                    event.getEntity().sendSystemMessage(Component.translatable("message.beaconeffectextractor.installed").withStyle(ChatFormatting.GREEN));

                    // Cancelling with SUCCESS stops the normal right-click handling of the beacon
                    // from running after the install.
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                } else {
                    // The event is not cancelled here, so the normal beacon interaction still goes
                    // ahead.
                    event.getEntity().sendSystemMessage(Component.translatable("message.beaconeffectextractor.already_present").withStyle(ChatFormatting.RED));
                }
            }
            // Removing an item
            else if (heldItem.isEmpty() && event.getEntity().isCrouching() && !storedItem.isEmpty()) {
                // The stored stack is dropped one block above the beacon so it lands on top, and
                // then the slot is reset to empty.
                Containers.dropItemStack(event.getLevel(), event.getPos().getX(), event.getPos().getY() + 1, event.getPos().getZ(), storedItem.copy());
                beacon.setData(BEACON_STORAGE, ItemStack.EMPTY);

                // Sound & message
                event.getLevel().playSound(null, event.getPos(), SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 1.0F, 1.0F);
                event.getEntity().sendSystemMessage(Component.translatable("message.beaconeffectextractor.removed").withStyle(ChatFormatting.YELLOW));

                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
            }
        }
    }

    // --- Handle Breaking the Block ---
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().isClientSide()) return;

        // The break event fires before the block is removed, so the block entity and its
        // attachment can still be read.
        BlockEntity be = event.getLevel().getBlockEntity(event.getPos());
        if (be instanceof BeaconBlockEntity beacon) {
            ItemStack storedItem = beacon.getData(BEACON_STORAGE);
            if (!storedItem.isEmpty()) {
                // Drop the item on the ground so it isn't lost
                Containers.dropItemStack((Level) event.getLevel(), event.getPos().getX(), event.getPos().getY(), event.getPos().getZ(), storedItem.copy());
            }
            // Clean up active set
            ACTIVE_BEACONS.remove(beacon);
        }
    }

    // --- Tracking: add/remove beacons as their chunks load and unload ---
    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().isClientSide()) return;
        ChunkAccess chunk = event.getChunk();

        // Every beacon in the chunk is tracked, with or without an extractor; the tick handler
        // filters on the stored stack.
        for (BlockPos pos : chunk.getBlockEntitiesPos()) {
            if (chunk.getBlockEntity(pos) instanceof BeaconBlockEntity beacon) {
                ACTIVE_BEACONS.add(beacon);
            }
        }
    }

    @SubscribeEvent
    public void onChunkUnload(ChunkEvent.Unload event) {
        if (event.getLevel().isClientSide()) return;
        ChunkAccess chunk = event.getChunk();

        for (BlockPos pos : chunk.getBlockEntitiesPos()) {
            if (chunk.getBlockEntity(pos) instanceof BeaconBlockEntity beacon) {
                ACTIVE_BEACONS.remove(beacon);
            }
        }
    }

    /**
     * The stored effect lasts 300 ticks and is reapplied every 80, so it is refreshed well before
     * it runs out. For example, at game time 160 it runs, times 161 to 239 skip, and it runs again
     * at 240.
     */
    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        Level level = event.getLevel();
        if (level.isClientSide) return;

        // Apply every 4 seconds (80 ticks)
        // Optimization: Only run this logic 1/80th of the time
        if (level.getGameTime() % 80 != 0) return;

        // Optimization: If no beacons are registered, skip logic entirely
        if (ACTIVE_BEACONS.isEmpty()) return;

        // One set serves every dimension, so each level's tick skips beacons that belong to other
        // levels. Beacons marked removed are pruned. The concurrent backing map allows removal
        // during this iteration without ConcurrentModificationException.
        for (BeaconBlockEntity beacon : ACTIVE_BEACONS) {
            // Check if beacon is removed (unloaded or broken)
            if (beacon.isRemoved() || beacon.getLevel() != level) {
                // Cleanup lazy
                if (beacon.isRemoved()) {
                    ACTIVE_BEACONS.remove(beacon);
                }
                continue;
            }

            ItemStack stack = beacon.getData(BEACON_STORAGE);

            // If slot has an extractor, apply effect (don't check beacon levels, just existence)
            if (!stack.isEmpty() && stack.getItem() == EFFECT_EXTRACTOR_ITEM.get()) {

                // The fallback wraps a null value, which isEmpty reports as empty, so a stack
                // without the component applies nothing.
                EffectDataComponent data = stack.getOrDefault(EXTRACTED_EFFECT.get(), new EffectDataComponent(Holder.direct(null), 0));

                if (!data.isEmpty() && data.mobEffect().isBound()) {
                    // Find players within 50 blocks, extended upward by the level height
                    AABB area = new AABB(beacon.getBlockPos()).inflate(50.0)
                            .expandTowards(0.0, level.getHeight(), 0.0);

                    List<Player> players = level.getEntitiesOfClass(Player.class, area);

                    for (Player player : players) {
                        // Arguments are the effect, 300 ticks, the stored amplifier, ambient true,
                        // and visible true.
                        player.addEffect(new MobEffectInstance(data.mobEffect(), 300, data.amplifier(), true, true));
                    }
                }
            }
        }
    }
}

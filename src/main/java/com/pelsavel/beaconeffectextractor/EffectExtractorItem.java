/*
 * An item that, when used on the server, takes one random visible effect off the player and stores
 * it in the extracted-effect component. It refuses when the stack already holds an effect or when
 * the player has no visible effects. Its tooltip shows the stored effect and level, or a usage
 * hint when empty. The main mod class reads the same component once the stack is installed in a
 * beacon.
 */
package com.pelsavel.beaconeffectextractor;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EffectExtractorItem extends Item {

    public EffectExtractorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Server Side Logic only
        if (level.isClientSide) return InteractionResultHolder.pass(stack);

        // Check if already full
        EffectDataComponent currentData = stack.getOrDefault(Beaconeffectextractor.EXTRACTED_EFFECT.get(), new EffectDataComponent(Holder.direct(null), 0));
        // A stack that already holds an effect is refused, so an extraction cannot overwrite a
        // stored one.
        if (!currentData.isEmpty() && currentData.mobEffect().isBound()) {
            player.sendSystemMessage(Component.translatable("message.beaconeffectextractor.full").withStyle(ChatFormatting.RED));
            return InteractionResultHolder.fail(stack);
        }

        // Extraction logic
        List<MobEffectInstance> activeEffects = player.getActiveEffects().stream()
                .filter(MobEffectInstance::isVisible) // Excludes invisible effects
                .collect(Collectors.toList());

        // Only visible effects count, so a player whose effects are all hidden gets the no-effects
        // message.
        if (activeEffects.isEmpty()) {
            player.sendSystemMessage(Component.translatable("message.beaconeffectextractor.no_effects").withStyle(ChatFormatting.YELLOW));
            return InteractionResultHolder.fail(stack);
        }

        // Pick random visible effect
        RandomSource random = player.getRandom();
        // nextInt(size) picks a uniform index. With three visible effects, each has a one-in-three
        // chance.
        MobEffectInstance chosenEffectInstance = activeEffects.get(random.nextInt(activeEffects.size()));

        Holder<MobEffect> chosenEffectHolder = chosenEffectInstance.getEffect();
        int chosenAmplifier = chosenEffectInstance.getAmplifier();

        // Store data
        EffectDataComponent newData = new EffectDataComponent(chosenEffectHolder, chosenAmplifier);
        // The amplifier is stored zero-based, exactly as the effect instance reports it.
        stack.set(Beaconeffectextractor.EXTRACTED_EFFECT.get(), newData);

        // Remove effect from player
        player.removeEffect(chosenEffectHolder);

        // Notify
        player.sendSystemMessage(Component.translatable("message.beaconeffectextractor.extracted")
                .withStyle(ChatFormatting.GREEN)
                .append(chosenEffectHolder.getRegisteredName()));

        return InteractionResultHolder.success(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Show stored effect via Custom String
        // Safety check: Static initialization order issue fallback
        if (Beaconeffectextractor.EXTRACTED_EFFECT == null) return;

        EffectDataComponent data = stack.getOrDefault(Beaconeffectextractor.EXTRACTED_EFFECT.get(), new EffectDataComponent(Holder.direct(null), 0));

        if (!data.isEmpty() && data.mobEffect().isBound()) {
            // Get the display name of the effect
            String effectName = "Unknown";
            try {
                // If resolving the display name throws, the text stays "Unknown" instead of
                // breaking the tooltip.
                effectName = data.mobEffect().value().getDisplayName().getString();
            } catch (Exception ignored) {
                // In case the value is somehow broken despite isBound() check
            }

            // The stored amplifier is zero-based, so a stored 1 is shown as level 2.
            int amplifier = data.amplifier() + 1;
            tooltip.add(
                    Component.translatable("tooltip.beaconeffectextractor.contains")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(effectName + " " + amplifier).withStyle(ChatFormatting.GOLD))
            );
            tooltip.add(Component.translatable("tooltip.beaconeffectextractor.install_hint").withStyle(ChatFormatting.BLUE));
        } else {
            tooltip.add(Component.translatable("tooltip.beaconeffectextractor.usage_hint").withStyle(ChatFormatting.DARK_GRAY));
        }

        // The superclass lines are appended after this item's own tooltip lines.
        super.appendHoverText(stack, context, tooltip, flag);
    }
}

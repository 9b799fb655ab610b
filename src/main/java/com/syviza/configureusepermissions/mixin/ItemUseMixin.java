/*
 * Wraps the server's two item-use entry points so that a denied item in the acting hand is refused
 * before vanilla handles it. useItem refuses outright, while useItemOn retries the use with an
 * empty stack so the targeted block can still respond.
 */
package com.syviza.configureusepermissions.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.syviza.configureusepermissions.ConfigureUsePermissions;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ServerPlayerGameMode.class)
public abstract class ItemUseMixin {
    @WrapMethod(method = "useItem")
    private InteractionResult checkItemUse(ServerPlayer serverPlayer, Level level, ItemStack itemStack, InteractionHand interactionHand, Operation<InteractionResult> original) {
        // The check reads the item held in interactionHand, not the itemStack argument.
        if (ConfigureUsePermissions.isBlocked(serverPlayer, serverPlayer.getItemInHand(interactionHand).getItem())) {
            serverPlayer.sendOverlayMessage(Component.translatable("text.configureusepermissions.blocked"));
            serverPlayer.inventoryMenu.sendAllDataToRemote();
            // Returning FAIL without calling the original means the item's own use never runs.
            return InteractionResult.FAIL;
        }
        return original.call(serverPlayer, level, itemStack, interactionHand);
    }

    @WrapMethod(method = "useItemOn")
    private InteractionResult checkItemUseOn(ServerPlayer serverPlayer, Level level, ItemStack itemStack, InteractionHand interactionHand, BlockHitResult blockHitResult, Operation<InteractionResult> original) {
        if (ConfigureUsePermissions.isBlocked(serverPlayer, serverPlayer.getItemInHand(interactionHand).getItem())) {
            // Still let the block react as if used with an empty hand
            var originalResult = original.call(serverPlayer, level, ItemStack.EMPTY, interactionHand, blockHitResult);
            // The notice and resync appear only when the empty-hand attempt did nothing. If a door
            // opened, for example, the player sees no message.
            if (!originalResult.consumesAction()) {
                serverPlayer.sendOverlayMessage(Component.translatable("text.configureusepermissions.blocked"));
                serverPlayer.inventoryMenu.sendAllDataToRemote();
            }
            // The empty-hand result is returned as it is, so a consumed action still counts as
            // handled.
            return originalResult;
        }
        return original.call(serverPlayer, level, itemStack, interactionHand, blockHitResult);
    }
}

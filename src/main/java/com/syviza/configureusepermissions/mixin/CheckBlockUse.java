/*
 * Wraps empty-hand block interaction so that a server player whose block node is denied gets a
 * notice instead of the block's behaviour. Everything else runs the vanilla method unchanged.
 */
package com.syviza.configureusepermissions.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.syviza.configureusepermissions.ConfigureUsePermissions;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class CheckBlockUse {
    /**
     * Gives the mixin access to the target block state's own block.
     */
    @Shadow
    public abstract Block getBlock();

    @WrapMethod(method = "useWithoutItem")
    private InteractionResult checkBlockUse(Level pLevel, Player pPlayer, BlockHitResult pHitResult, Operation<InteractionResult> original) {
        // Only server-side players are checked, and any other caller passes straight through.
        if (pPlayer instanceof ServerPlayer sPlayer) {
            if (ConfigureUsePermissions.isBlocked(sPlayer, getBlock())) {
                pPlayer.sendOverlayMessage(Component.translatable("text.configureusepermissions.blocked"));
                // Resends the player's inventory so the client's view matches the server after the
                // refused use.
                pPlayer.inventoryMenu.sendAllDataToRemote();
                // The original method is skipped, so the block never reacts.
                return InteractionResult.PASS;
            }
        }
        return original.call(pLevel, pPlayer, pHitResult);
    }
}

/*
 * Decides whether a server player may use an item or block by turning its registry identifier into
 * a permission node and checking it with the fabric-permissions API. The mixins call isBlocked
 * before vanilla use logic runs.
 */
package com.syviza.configureusepermissions;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

@SuppressWarnings("unused")
public class ConfigureUsePermissions implements ModInitializer {
    public static final String MOD_ID = "configureusepermissions";

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onInitialize() {
    }

    public static boolean isBlocked(ServerPlayer player, Item item) {
        // Air is never blocked, so an empty hand never triggers a denial.
        if (item.equals(Items.AIR)) return false;
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        // Builds a node such as configureusepermissions.item.minecraft.flint_and_steel, with each
        // slash in the path turned into a dot. The true fallback means use is allowed unless a
        // setting denies the node.
        return !Permissions.check(
                player,
                "%s.item.%s.%s".formatted(
                        MOD_ID,
                        id.getNamespace(),
                        id.getPath().replace('/', '.')
                ),
                true
        );
    }

    public static boolean isBlocked(ServerPlayer player, Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        // Blocks follow the same scheme, e.g. configureusepermissions.block.minecraft.lever, but
        // have no air exemption.
        return !Permissions.check(
                player,
                "%s.block.%s.%s".formatted(
                        MOD_ID,
                        id.getNamespace(),
                        id.getPath().replace('/', '.')
                ),
                true
        );
    }
}

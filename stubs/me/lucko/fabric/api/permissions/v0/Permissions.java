// Stand-in for the permissions API and its provider: a node's value is the system property so named.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.server.level.ServerPlayer;

public class Permissions {
    public static boolean check(ServerPlayer player, String node, boolean defaultValue) {
        return Boolean.parseBoolean(System.getProperty(node, String.valueOf(defaultValue)));
    }
}

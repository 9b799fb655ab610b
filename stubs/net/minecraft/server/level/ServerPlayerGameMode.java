// Stand-in for the game's handler of item uses.
package net.minecraft.server.level;

public class ServerPlayerGameMode {
}

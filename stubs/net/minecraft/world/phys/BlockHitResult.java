// Stand-in for the game's hit on a block.
package net.minecraft.world.phys;

public class BlockHitResult {
}

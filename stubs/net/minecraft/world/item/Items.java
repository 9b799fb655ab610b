// Stand-in for the game's list of items: air alone.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item();
}

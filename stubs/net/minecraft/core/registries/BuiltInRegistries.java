// Stand-in for the game's registries: each maps an entry to its identifier.
package net.minecraft.core.registries;

import java.util.HashMap;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();

    public static class Registry<T> extends HashMap<T, Identifier> {
        public Identifier getKey(T value) {
            return get(value);
        }
    }
}

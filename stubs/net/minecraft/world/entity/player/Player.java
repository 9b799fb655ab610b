// Stand-in for the game's player: it holds a stack in each hand and records what the mod sends it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public final List<Component> overlayMessages = new ArrayList<>();
    public final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public static class InventoryMenu {
        public int resends;

        public void sendAllDataToRemote() {
            resends++;
        }
    }
}

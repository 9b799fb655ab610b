package com.syviza.configureusepermissions;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.Assert.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.syviza.configureusepermissions.mixin.*;
import java.util.*;
import net.fabricmc.loader.Start;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import org.junit.Test;

public class ConfigureUsePermissionsTest {
    static {
        // A static initializer runs once per JVM, so the sword stays denied in every test.
        deny("item.test.sword");
    }

    private final ServerPlayer player = new ServerPlayer();
    /**
     * The anonymous subclass makes the mixin instantiable, and handle finds its handlers on the
     * superclass.
     */
    private final ItemUseMixin gameMode = new ItemUseMixin() {};
    private final ItemStack sword = new ItemStack(register(ITEM, new Item(), "sword"));
    private final List<Object[]> calls = new ArrayList<>();

    private static void deny(String node) {
        // The stub check looks up a property named after the whole node, so this denies node
        // "configureusepermissions." plus the given suffix.
        System.setProperty("configureusepermissions." + node, "false");
    }

    private static <T> T register(Registry<T> registry, T value, String path) {
        registry.put(value, new Identifier("test", path));
        return value;
    }

    // Calls a handler as its woven target would; its last argument becomes an original that records
    // the arguments it is called with.
    private Object handle(Object mixin, String name, Object result, Object... args) throws Exception {
        // The handler is matched by name alone, among the methods that ItemUseMixin or
        // CheckBlockUse declares itself.
        var handler = Arrays.stream(mixin.getClass().getSuperclass().getDeclaredMethods()).filter(m -> m.getName().equals(name)).findFirst().get();
        handler.setAccessible(true);
        // MixinExtras calls an Operation with varargs, so original is the argument array.
        // Recording it lets tests inspect what the handler forwarded, and the lambda returns the
        // canned result.
        args[args.length - 1] = (Operation<Object>) original -> {
            calls.add(original);
            return result;
        };
        return handler.invoke(mixin, args);
    }

    private static void assertDenied(Player player, int times) {
        // Each denial is expected to add one blocked overlay message and one inventory resend.
        // With times set to 0, neither may be sent.
        assertEquals(Collections.nCopies(times, Component.translatable("text.configureusepermissions.blocked")), player.overlayMessages);
        assertEquals(times, player.inventoryMenu.resends);
    }

    @Test
    public void loaderStartsTheMod() throws Exception {
        // Runs the mod's entrypoints and loads its mixins, then checks that the language file
        // defines the blocked message's key.
        Start.main(new String[0]);
        var lang = getClass().getResourceAsStream("/assets/configureusepermissions/lang/en_us.json");
        assertTrue(new String(lang.readAllBytes()).contains("\"text.configureusepermissions.blocked\":"));
    }

    @Test
    public void itemUseChecksTheGivenHand() throws Exception {
        // The off hand holds the sword while the passed stack is EMPTY. FAIL shows the check reads
        // the hand, not the argument, and the denied call never reaches the original.
        player.hands[1] = sword;
        assertEquals(FAIL, handle(gameMode, "checkItemUse", SUCCESS, player, null, ItemStack.EMPTY, OFF_HAND, null));
        assertDenied(player, 1);
        assertEquals(SUCCESS, handle(gameMode, "checkItemUse", SUCCESS, player, null, sword, MAIN_HAND, null));
        assertSame(sword, calls.get(0)[2]);
    }

    @Test
    public void blockedItemOnBlockUsesAnEmptyHand() throws Exception {
        var stick = new ItemStack(register(ITEM, new Item(), "stick"));
        player.hands[0] = sword;
        player.hands[1] = stick;
        // The denied sword is swapped for EMPTY before the original runs. No denial is shown when
        // the original returns SUCCESS, one is shown on PASS, and the allowed stick passes through
        // untouched.
        assertEquals(SUCCESS, handle(gameMode, "checkItemUseOn", SUCCESS, player, null, sword, MAIN_HAND, null, null));
        assertDenied(player, 0);
        assertEquals(PASS, handle(gameMode, "checkItemUseOn", PASS, player, null, sword, MAIN_HAND, null, null));
        assertDenied(player, 1);
        assertEquals(PASS, handle(gameMode, "checkItemUseOn", PASS, player, null, stick, OFF_HAND, null, null));
        assertDenied(player, 1);
        assertEquals(List.of(ItemStack.EMPTY, ItemStack.EMPTY, stick), calls.stream().map(args -> args[2]).toList());
    }

    @Test
    public void blockedBlockUseIsDeniedToServerPlayersOnly() throws Exception {
        Block chest = register(BLOCK, new Block(), "chest");
        deny("block.test.chest");
        var state = new CheckBlockUse() {
            @Override
            public Block getBlock() {
                return chest;
            }
        };
        // Only the ServerPlayer is refused, with PASS and no original call. The plain Player
        // reaches the original, which is why its call sits at index 0.
        assertEquals(PASS, handle(state, "checkBlockUse", SUCCESS, null, player, null, null));
        assertDenied(player, 1);
        var other = new Player();
        assertEquals(SUCCESS, handle(state, "checkBlockUse", SUCCESS, null, other, null, null));
        assertSame(other, calls.get(0)[1]);
    }

    @Test
    public void nodeIsTheDottedIdentifierUnderItemOrBlock() {
        // The path "tools/pick" must map to node item.test.tools.pick, with slashes becoming dots.
        // The same identifier registered as a block stays allowed.
        Item pick = register(ITEM, new Item(), "tools/pick");
        assertFalse(ConfigureUsePermissions.isBlocked(player, pick));
        deny("item.test.tools.pick");
        assertTrue(ConfigureUsePermissions.isBlocked(player, pick));
        assertFalse(ConfigureUsePermissions.isBlocked(player, register(BLOCK, new Block(), "tools/pick")));
        // Air has no identifier here: without the air check, this fails.
        assertFalse(ConfigureUsePermissions.isBlocked(player, Items.AIR));
    }
}

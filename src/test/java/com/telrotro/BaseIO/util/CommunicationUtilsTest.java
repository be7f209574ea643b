/*
 * Drives chat click options and chest menus as an op player. One test runs each option's click
 * command back through the server. The other opens nested InventoryMenus, clicks slots, and checks
 * which menu is open and what the handler received.
 */
package com.telrotro.BaseIO.util;

import com.telrotro.BaseIO.Host;
import com.telrotro.BaseIO.util.CommunicationUtils.InventoryMenu;
import com.telrotro.BaseIO.util.functions.TriConsumer;

import java.util.ArrayList;
import java.util.List;

import javafx.util.Pair;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.util.text.ITextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommunicationUtilsTest {
    static EntityPlayerMP op;

    @BeforeAll
    static void start() throws Exception {
        Host.start();
        op = Host.login("Op", true);
    }

    /**
     * A pickup click with button 0 on a slot of whatever container the player has open.
     */
    static void click(int slot) {
        op.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, op);
    }

    /**
     * Valid only while a chest container is open. It gives the inventory shown there, which is
     * expected to be the InventoryMenu itself.
     */
    static IInventory openMenu() {
        return ((ContainerChest) op.field_71070_bA).func_85151_d();
    }

    @Test
    void clickOptionsRunTheirOwnRunnable() {
        int[] runs = new int[2];
        CommunicationUtils.clickEvent(op, "reloaded", new Pair<String, Runnable>("first", () -> runs[0]++), new Pair<String, Runnable>("second", () -> runs[1]++));
        assertEquals(1, op.receivedChat.size());
        ITextComponent message = op.receivedChat.get(0);
        assertEquals("The messages were reloaded.\u00a7rfirst\u00a7rsecond", message.func_150260_c());
        // Siblings run in reverse, index 1 and then 0, so the counts show each command reaching
        // its own runnable.
        for (int option : new int[]{1, 0}) {
            String command = message.func_150253_a().get(option).func_150256_b().func_150235_h().func_150668_b();
            assertTrue(command.startsWith("/baseio clickEventResult "), command);
            Host.run(op, command);
        }
        assertArrayEquals(new int[]{1, 1}, runs);
        // A missing index gets the text shown, and a non-number gets BaseIO's usage line.
        assertEquals(List.of("clickEventResultout of bounds"), Host.run(op, "baseio clickEventResult"));
        assertEquals(List.of("/baseio reloadMessages [mod]"), Host.run(op, "baseio clickEventResult word"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void menusRunHandlersGoBackAndUpdate() {
        ItemStack stone = new ItemStack(Item.func_150898_a(Blocks.field_150348_b), 1, 0);
        ItemStack bedrock = new ItemStack(Item.func_150898_a(Blocks.field_150357_h), 1, 0);
        InventoryMenu second = new InventoryMenu("second", true, new Pair<>(stone, null));
        List<Object[]> calls = new ArrayList<>();
        TriConsumer<EntityPlayerMP, InventoryMenu, Object[]> handler = (player, menu, extra) -> {
            calls.add(new Object[]{player, menu, extra});
            second.display(player);
        };
        // The handler sits on the first entry yet is reached by clicking slot 1, and slot 0 in
        // second leads back to first. So in these menus entries start one slot after a back slot.
        InventoryMenu first = new InventoryMenu("first", true, new Pair<>(stone, handler), new Pair<>(stone, null));

        // Extra arguments given to display reach the handler as one Object array.
        first.display(op, "extra");
        SPacketOpenWindow packet = (SPacketOpenWindow) op.field_71135_a.sentPackets.get(op.field_71135_a.sentPackets.size() - 1);
        assertEquals(op.field_71070_bA.field_75152_c, packet.func_148901_c());
        assertSame(first, openMenu());
        click(1);
        assertEquals(1, calls.size());
        assertArrayEquals(new Object[]{op, first, new Object[]{"extra"}}, calls.get(0));
        assertSame(second, openMenu());
        click(0);
        assertSame(first, openMenu());
        // Slot 5 holds nothing, so this click must not run the handler again.
        click(5);
        assertEquals(1, calls.size());

        // update takes the other menu's contents: its one entry lands in slot 1, and slot 2,
        // first's old second entry, is emptied.
        first.update(new InventoryMenu("third", true, new Pair<>(bedrock, null)));
        assertSame(bedrock, first.func_70301_a(1));
        assertNull(first.func_70301_a(2));
    }
}

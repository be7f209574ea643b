/*
 * Checks command merging with two test mods that both register twin. The op sees a chooser listing
 * each mod's usage, and a mod name picks that mod's command in any case. A non-op gets a
 * permission reply, and help lists usable commands sorted.
 */
package com.telrotro.BaseIO.etc;

import com.telrotro.BaseIO.Host;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testmods.beta.BetaMod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CmdDuplicateTest {
    static MinecraftServer server;
    static EntityPlayerMP op;

    @BeforeAll
    static void start() throws Exception {
        server = Host.start("testmods.alpha.AlphaMod", "testmods.beta.BetaMod");
        op = Host.login("Op", true);
    }

    @Test
    @SuppressWarnings("unchecked")
    void commandsOfOneNameAreMergedAndChosenByMod() throws Exception {
        // No mod is chosen, so four lines come back: a header, one usage per mod in mod order, and
        // the choice line.
        List<String> list = Host.run(op, "/twin");
        assertEquals(4, list.size());
        assertEquals("Several mods register this command:", list.get(0));
        assertTrue(list.get(1).startsWith("Alpha: /twin <player|dimension>"), list.get(1));
        assertEquals("Beta: /twin beta", list.get(2));
        assertEquals("Choose one: twin <Alpha|Beta>", list.get(3));

        // The command and mod names match whatever their case. The words after the mod name, x and
        // y, reach Beta's command, which sends no chat.
        assertEquals(List.of(), Host.run(op, "/TWIN beta x y"));
        assertArrayEquals(new String[]{"x", "y"}, BetaMod.lastArgs);
        assertEquals(List.of("commands.generic.permission"), Host.run(Host.login("Guest", false), "twin Beta"));

        // commandMap is read by reflection, and the merged entry sits under the key Twin.
        Map<String, ICommand> commands = (Map<String, ICommand>) ReflectionHelper.findField(CommandHandler.class, "commandMap").get(server.func_71187_D());
        assertEquals(List.of("Alpha", "Beta"), commands.get("Twin").func_184883_a(server, op, new String[]{""}, null));
    }

    @Test
    void helpListsUsableCommandsSortedAndSkipsNullUsage() {
        List<String> names = Host.run(op, "help").stream().map(usage -> usage.substring(1).split(" ")[0]).collect(Collectors.toList());
        assertEquals(names.stream().sorted().collect(Collectors.toList()), names);
        assertTrue(names.containsAll(List.of("baseio", "help", "stop", "twin")), names.toString());
        assertTrue(!names.contains("nullusage"));
        // A player without op still gets help output, and its first two lines are both expected to
        // read /help.
        assertEquals(List.of("/help", "/help"), Host.run(Host.login("Guest2", false), "help").subList(0, 2));
    }
}

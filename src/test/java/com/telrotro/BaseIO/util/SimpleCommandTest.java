/*
 * Calls AlphaMod's Twin and CmdBaseIO directly, bypassing the command handler, to check how
 * SimpleCommand separates options from arguments, builds usage text and offers tab completions.
 * The server starts once with the alpha test mod, and all tests share one Alice login and one Twin
 * instance.
 */
package com.telrotro.BaseIO.util;

import com.telrotro.BaseIO.Host;
import com.telrotro.BaseIO.commands.CmdBaseIO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testmods.alpha.AlphaMod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SimpleCommandTest {
    static MinecraftServer server;
    static EntityPlayerMP alice;
    static SimpleCommand twin;

    @BeforeAll
    static void start() throws Exception {
        server = Host.start("testmods.alpha.AlphaMod");
        alice = Host.login("Alice", true);
        twin = new AlphaMod.Twin();
    }

    static List<String> complete(SimpleCommand command, String... args) {
        return command.func_184883_a(server, alice, args, null);
    }

    static Set<String> completeTwin(String... args) {
        return new HashSet<>(complete(twin, args));
    }

    @Test
    void optionsReachRunApartFromTheArguments() throws Exception {
        // -flag takes no values, so x stays an argument; -name takes two, so a and b are its
        // values and y is the second argument.
        twin.func_184881_a(server, alice, new String[]{"-flag", "x", "-name", "a", "b", "y"});
        assertArrayEquals(new String[]{"x", "y"}, AlphaMod.lastArgs);
        // An option without values maps to an empty array, not null.
        assertArrayEquals(new String[0], AlphaMod.lastOptions.get("-flag"));
        assertArrayEquals(new String[]{"a", "b"}, AlphaMod.lastOptions.get("-name"));
    }

    @Test
    void usageIsTheTranslationElseGenerated() {
        assertEquals("/baseio reloadMessages [mod]", new CmdBaseIO().func_71518_a(alice));
        String usage = twin.func_71518_a(alice);
        // The pattern %p|%d red|blue turns into <player|dimension> <red|blue>, and -name is listed
        // with its labels first second.
        assertTrue(usage.startsWith("/twin <player|dimension> <red|blue>") && usage.contains("-name first second"), usage);
    }

    @Test
    void tabCompletion() {
        assertEquals(Set.of("Alice", "0", "-1", "1", "-name", "-flag"), completeTwin(""));
        assertEquals(List.of("Alice"), complete(twin, "al"));
        // Matching ignores case: RE gives red.
        assertEquals(List.of("red"), complete(twin, "x", "RE"));
        // The shade slot is offered only when the argument before it is red; after blue only the
        // options remain.
        assertEquals(Set.of("light", "dark", "-name", "-flag"), completeTwin("x", "red", ""));
        assertEquals(Set.of("-name", "-flag"), completeTwin("x", "blue", ""));
        assertEquals(List.of("(first)"), complete(twin, "-name", ""));
        assertEquals(List.of("(second)"), complete(twin, "-name", "a", ""));
        // Once -name has both values, completion starts again at the first slot without the option
        // already used.
        assertEquals(Set.of("Alice", "0", "-1", "1", "-flag"), completeTwin("-name", "a", "b", ""));
        assertEquals(List.of("reloadMessages"), complete(new CmdBaseIO(), "reloadM"));
        assertEquals(List.of("BaseIO"), complete(new CmdBaseIO(), "reloadMessages", "ba"));
    }
}

/*
 * Checks what /baseio answers on a server that Host starts once: ops get the usage or a reload
 * confirmation, a non-op gets the permission key, and a player whose field is set to de_DE by
 * reflection gets German text.
 */
package com.telrotro.BaseIO.util;

import com.telrotro.BaseIO.Host;
import com.telrotro.BaseIO.commands.CmdBaseIO;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MessageUtilsTest {
    /**
     * Reply to a bare /baseio; the de_DE player gets it in English too.
     */
    static final List<String> USAGE = List.of("/baseio reloadMessages [mod]");
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        server = Host.start();
    }

    @Test
    void baseioServesOpsWithTheTranslations() {
        EntityPlayerMP op = Host.login("Op", true);
        assertEquals(USAGE, Host.run(op, "baseio"));
        assertEquals(List.of("The messages were reloaded."), Host.run(op, "baseio reloadMessages"));
        assertEquals(List.of("The messages were reloaded."), Host.run(op, "baseio reloadMessages BaseIO"));
        // Asked again after the reloads, which must leave the usage unchanged.
        assertEquals(USAGE, Host.run(op, "baseio"));
        assertEquals(List.of("commands.generic.permission"), Host.run(Host.login("Guest", false), "baseio"));
        // Completing an empty argument after reloadMessages offers the mod name; no block position
        // is passed.
        assertEquals(List.of("BaseIO"), new CmdBaseIO().func_184883_a(server, op, new String[]{"reloadMessages", ""}, null));
    }

    @Test
    void playerGetsHisLanguageElseEnglishElseTheKey() throws Exception {
        EntityPlayerMP player = Host.login("Hans", true);
        ReflectionHelper.findField(EntityPlayerMP.class, "field_71148_cg").set(player, "de_DE");
        assertEquals(List.of("Die Nachrichten wurden neu geladen."), Host.run(player, "baseio reloadMessages"));
        assertEquals(USAGE, Host.run(player, "baseio"));
        // A key with no translation in any language comes back unchanged.
        assertEquals("no.such.key", MessageUtils.getTranslation(player, "no.such.key"));
    }
}

/*
 * End-to-end check of a fresh start: the default config is written with command merging on, the
 * server's own sender gets BaseIO's usage line, and stopping the server leaves the player data
 * file behind.
 */
package com.telrotro.BaseIO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.ServerLaunchWrapper;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BaseIOTest {
    @Test
    void startWritesConfigServesBaseioAndSavesPlayerData() throws Exception {
        MinecraftServer server = Host.start();
        assertTrue(FileUtils.readFileToString(new File("config/BaseIO.cfg"), StandardCharsets.UTF_8).contains("B:duplicateCommand=true"));
        // run gives null for a non-player sender, so the reply is caught from standard output
        // instead. The finally block puts the real stream back even if the command throws.
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            Host.run(server, "baseio");
        } finally {
            System.setOut(out);
        }
        assertEquals("/baseio reloadMessages [mod]", console.toString().trim());
        ServerLaunchWrapper.stopServer();
        assertTrue(new File("BaseIO/playerdata").isFile());
    }
}

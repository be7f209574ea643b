/*
 * Follows one player storage of the alpha test mod from login to a restart. It is created at first
 * login, and the same object is kept across a second login. After a restart it is read back with
 * its value, one save and one load counted.
 */
package com.telrotro.BaseIO.storage;

import com.telrotro.BaseIO.Host;
import com.telrotro.BaseIO.util.DataUtils;

import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import org.junit.jupiter.api.Test;

import testmods.alpha.AlphaMod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PlayerIOTest {
    @Test
    void storageIsGivenAtLoginKeptAndSavedWithTheWorld() throws Exception {
        Host.start("testmods.alpha.AlphaMod");
        // No one has logged in yet, and loading a file that is absent gives null rather than
        // throwing.
        assertTrue(PlayerIO.players.isEmpty());
        assertNull(DataUtils.loadData(Object.class, "BaseIO/missing"));

        EntityPlayerMP alice = Host.login("Alice", false);
        UUID id = alice.func_110124_au();
        AlphaMod.Data data = PlayerIO.get(AlphaMod.Data.class, id);
        assertNotNull(data);
        data.value = 42;
        Host.server.func_184103_al().func_72367_e(alice);
        Host.login("Alice", false);
        assertSame(data, PlayerIO.get(AlphaMod.Data.class, id));
        assertEquals(Map.of(id, data), PlayerIO.getStorages(AlphaMod.Data.class));
        ModContainer alpha = Loader.instance().getIndexedModList().get("alpha");
        assertTrue(PlayerIO.exists(alpha, id));
        assertFalse(PlayerIO.exists(alpha, UUID.randomUUID()));

        // restart does not wipe the BaseIO folder, so the value 42 must come back from disk.
        Host.restart();
        AlphaMod.Data loaded = PlayerIO.get(AlphaMod.Data.class, id);
        assertEquals(42, loaded.value);
        assertEquals(1, loaded.saves);
        assertEquals(1, loaded.loads);
    }
}

/*
 * Turns merging off in the config file before launch. Commands must still be found in any case:
 * TWIN reaches Beta's command and BaseIO answers with its usage line.
 */
package com.telrotro.BaseIO.etc;

import com.telrotro.BaseIO.Host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import testmods.beta.BetaMod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class DuplicateCommandOffTest {
    @Test
    void withoutMergingNamesAreStillFoundWhateverTheirCase() throws Exception {
        // wipe and launch are used instead of start, since start would delete the config written
        // next.
        Host.wipe();
        FileUtils.writeStringToFile(new File("config/BaseIO.cfg"), "general {\n    B:duplicateCommand=false\n}\n", StandardCharsets.UTF_8);
        Host.launch("testmods.alpha.AlphaMod", "testmods.beta.BetaMod");
        EntityPlayerMP op = Host.login("Op", true);
        assertEquals(List.of(), Host.run(op, "TWIN x y"));
        assertArrayEquals(new String[]{"x", "y"}, BetaMod.lastArgs);
        assertEquals(List.of("/baseio reloadMessages [mod]"), Host.run(op, "BaseIO"));
    }
}

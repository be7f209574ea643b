// Stand-in for Minecraft 1.10.2's UserListBansEntry: one ban, with the date it ends (null for ever).
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.Date;

public class UserListBansEntry {
    private final GameProfile profile;
    private final Date end;

    public UserListBansEntry(GameProfile profile, Date created, String source, Date end, String reason) {
        // The creation date, source and reason are dropped here; Minecraft keeps them.
        this.profile = profile;
        this.end = end;
    }

    public GameProfile func_152640_f() {
        return profile;
    }

    public Date func_73680_d() {
        return end;
    }
}

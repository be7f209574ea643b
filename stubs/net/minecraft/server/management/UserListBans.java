// Stand-in for Minecraft 1.10.2's UserListBans: the banned players, by UUID.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Bans by UUID; lookups here also return expired bans, which Minecraft's list drops first.
 */
public class UserListBans {
    private final Map<UUID, UserListBansEntry> entries = new HashMap<>();

    public void func_152687_a(UserListBansEntry entry) {
        entries.put(entry.func_152640_f().getId(), entry);
    }

    public UserListBansEntry func_152683_b(GameProfile profile) {
        return entries.get(profile.getId());
    }

    public void func_152684_c(GameProfile profile) {
        entries.remove(profile.getId());
    }

    public GameProfile func_152703_a(String name) {
        for (UserListBansEntry entry : entries.values()) {
            if (name.equalsIgnoreCase(entry.func_152640_f().getName())) return entry.func_152640_f();
        }
        return null;
    }
}

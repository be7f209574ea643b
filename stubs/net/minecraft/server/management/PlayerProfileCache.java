// Stand-in for Minecraft 1.10.2's PlayerProfileCache: the profiles of the players seen, by name and by UUID.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PlayerProfileCache {
    private final Map<String, GameProfile> byName = new HashMap<>();
    private final Map<UUID, GameProfile> byId = new HashMap<>();

    public void func_152649_a(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
        byId.put(profile.getId(), profile);
    }

    public GameProfile func_152655_a(String name) {
        // An unseen name gives null here; Minecraft looks the profile up online.
        return byName.get(name.toLowerCase(Locale.ROOT));
    }

    public GameProfile func_152652_a(UUID id) {
        return byId.get(id);
    }
}

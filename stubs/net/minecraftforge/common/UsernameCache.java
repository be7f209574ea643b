// Stand-in for Forge's UsernameCache: the last known name of each player who logged in.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UsernameCache {
    private static final Map<UUID, String> map = new HashMap<>();

    public static void setUsername(UUID uuid, String username) {
        map.put(uuid, username);
    }

    public static String getLastKnownUsername(UUID uuid) {
        return map.get(uuid);
    }

    public static Map<UUID, String> getMap() {
        // Forge returns an immutable copy.
        return new HashMap<>(map);
    }
}

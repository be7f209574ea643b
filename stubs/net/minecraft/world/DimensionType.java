// Stand-in for Minecraft 1.10.2's DimensionType: the vanilla dimensions with their ids and names.
package net.minecraft.world;

public enum DimensionType {
    OVERWORLD(0, "Overworld"),
    NETHER(-1, "Nether"),
    THE_END(1, "The End");

    private final int id;
    private final String name;

    DimensionType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int func_186068_a() {
        return id;
    }

    public String func_186065_b() {
        return name;
    }

    public static DimensionType func_186069_a(int id) {
        for (DimensionType type : values()) {
            if (type.id == id) return type;
        }
        throw new IllegalArgumentException("Invalid dimension id " + id);
    }
}

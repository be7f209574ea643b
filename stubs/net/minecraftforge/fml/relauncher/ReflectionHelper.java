// Stand-in for Forge's ReflectionHelper: finds a field under the first of its names that exists.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper {
    public static Field findField(Class<?> clazz, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Forge throws UnableToFindFieldException here instead.
        throw new RuntimeException("No field " + Arrays.toString(fieldNames) + " in " + clazz.getName());
    }
}

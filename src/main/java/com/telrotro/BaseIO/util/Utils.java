/*
 * Gathers static helpers: finding the calling class from the stack exposed by a SecurityManager
 * subclass, returning the first non-null argument, building and searching maps from varargs, and
 * finding a Forge mod container by a class's package or by mod ID. The helpers share no mutable
 * state, and every getCaller call reuses the single sm instance.
 */
package com.telrotro.BaseIO.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public class Utils {
	
	public static final CustomSecurityManager sm = new CustomSecurityManager();
	
	// Returns the first class on the call stack that is neither internal nor blacklisted
	public static Class<?> getCaller(Collection<String> blacklist) {
		// The class context starts at the innermost frame, so the first class left after skipping
		// Thread, this helper, the security manager and the blacklist is the nearest outside
		// caller.
		for (Class<?> clazz : sm.getClassContext()) {
			String name = clazz.getName();
			if (!name.equals(Thread.class.getName()) &&
					!name.equals(Utils.class.getName()) &&
					!name.equals(CustomSecurityManager.class.getName()) &&
					!blacklist.contains(name)) {
				return clazz;
			}
		}
		// Thrown only when every frame on the stack is filtered out.
		throw new IllegalAccessError();
	}
	
	public static Class<?> getCaller(String... blacklist) {
		return getCaller(Arrays.asList(blacklist));
	}

	@SafeVarargs
	@Contract(pure = true)
	@Nullable
	public static <T> T orDefault(T... a) {
		for (T v : a) if (v != null) return v;
		return null;
	}

	public static class CustomSecurityManager extends SecurityManager {
		@Override
		public Class[] getClassContext() {
			return super.getClassContext();
		}
	}

	public static <K, V> Map<K, V> map(Object... entries) {
		Map<K, V> result = new HashMap<>();
		// Entries alternate key and value, and an odd trailing element is dropped: five entries
		// give two pairs, and a repeated key keeps its last value.
		for (int i = 0; i < entries.length / 2; i ++) {
			result.put((K) entries[i * 2], (V) entries[i * 2 + 1]);
		}
		return result;
	}

	@SafeVarargs
	public static <K, V> Map<K, V> mapKeys(K... keys) {
		Map<K, V> result = new HashMap<>();
		for (K key : keys) {
			result.put(key, null);
		}
		return result;
	}

	public static <K, V> Set<K> getByValue(Map<K, V> map, V value) {
		return map.entrySet().stream().filter(e -> Objects.equals(e.getValue(), value)).map(Map.Entry::getKey).collect(Collectors.toSet());
	}

	@Nullable
	public static ModContainer getMod(Class<?> clazz) {
		return Loader.instance().getModList().parallelStream().filter(mod -> mod.getOwnedPackages().contains(clazz.getPackage().getName())).findAny().orElse(null);
	}

	@Nullable
	public static ModContainer getMod(String modID) {
		return Loader.instance().getModList().stream().filter(mod -> mod.getModId().equals(modID)).findAny().orElse(null);
	}
}

/*
 * Maps dimension names and numeric-ID strings to dimension IDs, fetches a server world by name,
 * and casts a ray from a living entity. The name table is built by getAllDimensionNames on the
 * first getWorld or getID call and is then cached in dimensionNames with no refresh.
 */
package com.telrotro.BaseIO.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.jetbrains.annotations.Nullable;

public class WorldUtils {
	
	private static Map<String, Integer> dimensionNames = null;
	
	@Nullable
	public static World getWorld(String ident) {
		if (dimensionNames == null) {
			dimensionNames = getAllDimensionNames();
		}
		Integer id = dimensionNames.get(ident);
		return id == null ? null : FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(id);
	}
	
	public static int getID(String ident) {
		if (dimensionNames == null) {
			dimensionNames = getAllDimensionNames();
		}
		// An unknown ident unboxes null here and throws NullPointerException, while getWorld
		// returns null for the same input.
		return dimensionNames.get(ident);
	}
	
	public static RayTraceResult rayTrace(EntityLivingBase entity) {
		// The length is the server value times 16, divided by the cosine of the absolute
		// field_70125_A in degrees, plus 10, and capped at 256. With a value of 10 at 0 degrees it
		// is 170; at 60 degrees it is 330, which is cut to 256.
		double length = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72395_o() * 16 / Math.cos(Math.toRadians(Math.abs(entity.field_70125_A))) + 10D;
		if (length > 256) length = 256;
		Vec3d start = new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v);
		Vec3d look = entity.func_70676_i(1F);
		Vec3d end = start.func_72441_c(look.field_72450_a * length, look.field_72448_b * length, look.field_72449_c * length);
		return entity.field_70170_p.func_147447_a(start, end, false, false, true);
	}
	
	public static Map<String, Integer> getAllDimensionNames() {
		Map<String, Integer> result = new HashMap<>();
		for (int id : DimensionManager.getStaticDimensionIDs()) {
			result.put(DimensionManager.createProviderFor(id).func_186058_p().func_186065_b(), id);
		}
		File root = DimensionManager.getCurrentSaveRootDirectory();
		if (root != null) {
			// Every level.dat under the save root is read, at any depth; an unreadable file is
			// printed and skipped, and a name that is already present is overwritten.
			Collection<File> files = FileUtils.listFiles(root, new NameFileFilter("level.dat"), TrueFileFilter.INSTANCE);
			for (File f : files) {
				try {
					NBTTagCompound tag = CompressedStreamTools.func_74796_a(new FileInputStream(f));
					tag = tag.func_74775_l("Data");
					result.put(tag.func_74779_i("LevelName"), tag.func_74762_e("dimension"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		// Also make every dimension reachable by its numeric ID
		for (Integer i : result.values().toArray(new Integer[result.size()])) {
			result.put(i.toString(), i);
		}
		return result;
	}
}

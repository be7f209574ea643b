package com.telrotro.BaseIO.util;

import com.telrotro.BaseIO.logging.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Per-mod translations, read from Minecraft style lang files (key=value lines, # comments).
 */
public class MessageUtils {

    /**
     * Used for senders that are not players, and as the fallback for every key a language lacks.
     */
    private static final String DEFAULT_LANGUAGE = "en_US";

    /**
     * The translations of each mod that set them up
     */
    public static Map<ModContainer, Modlang> lang = new HashMap<>();

    /**
     * Sets up the translations of the calling mod.
     * @param path the folder of the lang files in the mod's resources, such as "com/telrotro/BaseIO/lang"
     */
    public static void setupTranslations(String path) {
        // The mod is found from the calling class, with MessageUtils passed over, so the path is
        // looked up in that mod's resources.
        ModContainer mod = Utils.getMod(Utils.getCaller(MessageUtils.class.getName()));
        Modlang modlang = new Modlang(mod, path);
        lang.put(mod, modlang);
        // Reading starts over with an empty cache, so a reload also drops languages read earlier.
        modlang.setupTranslations();
    }

    /**
     * Gets the language of a sender
     * @param sender the sender
     * @return the client language of a player, en_US for any other sender
     */
    public static String getSenderLanguage(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP) {
            try {
                // The field is looked up under both of its names. Any failure is logged and the
                // sender gets en_US.
                return (String) ReflectionHelper.findField(EntityPlayerMP.class, "language", "field_71148_cg").get(sender);
            } catch (Exception e) {
                Logger.error("Could not read the language of " + sender, e);
            }
        }
        return DEFAULT_LANGUAGE;
    }

    /**
     * Translates a key for a mod
     * @param language the language to translate to
     * @param key the translation key
     * @param mod the mod whose translations to use
     * @return the text in that language, else in en_US, else the key itself
     */
    public static String getTranslation(String language, String key, ModContainer mod) {
        Modlang modlang = lang.get(mod);
        // Order of lookup: the asked language, then en_US, then the key itself. Example: with no
        // de_DE file and no "x" in en_US, getTranslation("de_DE", "x", mod) returns "x".
        String result = modlang == null ? null : modlang.get(language, key);
        return result == null ? key : result;
    }

    /**
     * Translates a key in the sender's language, for the mod of the calling class
     * @param sender the sender whose language to use
     * @param key the translation key
     * @param callerBlacklist classes to pass over when looking for the calling mod
     * @return the text, or the key itself when there is none
     */
    public static String getTranslation(ICommandSender sender, String key, String... callerBlacklist) {
        // MessageUtils is always added to the pass-over list, so the caller found lies outside
        // this class. Wrappers add their own class names.
        Class<?> caller = Utils.getCaller(ArrayUtils.add(callerBlacklist, MessageUtils.class.getName()));
        return getTranslation(getSenderLanguage(sender), key, Utils.getMod(caller));
    }

    /**
     * Sends the calling mod's translation of a key to the sender
     * @param sender the sender to message
     * @param key the translation key, or a text to send as it is
     * @param args the arguments to fill in, as {@link String#format} does
     */
    public static void messageToSender(ICommandSender sender, String key, Object... args) {
        String text = getTranslation(sender, key);
        // A key that comes back unchanged is sent as it is, without String.format, so a plain text
        // containing '%' is left alone. A found translation is formatted with args.
        sender.func_145747_a(new TextComponentString(text.equals(key) ? key : String.format(text, args)));
    }

    /**
     * The translations of one mod
     */
    public static class Modlang {

        private final ModContainer mod;
        private final String path;
        /**
         * Concurrent because get() fills in languages lazily through computeIfAbsent while other
         * lookups may run.
         */
        private final Map<String, Map<String, String>> translations = new ConcurrentHashMap<>();

        public Modlang(ModContainer mod, String path) {
            this.mod = mod;
            this.path = path;
        }

        /**
         * (Re)reads the lang files; languages other than en_US are read when first asked for.
         */
        public void setupTranslations() {
            translations.clear();
            // en_US is read at once because get() falls back to it with a plain get and expects it
            // to be there.
            translations.put(DEFAULT_LANGUAGE, read(DEFAULT_LANGUAGE));
        }

        private String get(String language, String key) {
            // A language with no file is cached as an empty map. It is not read again, and all its
            // keys fall back to en_US.
            String result = translations.computeIfAbsent(language, this::read).get(key);
            return result == null ? translations.get(DEFAULT_LANGUAGE).get(key) : result;
        }

        private Map<String, String> read(String language) {
            Map<String, String> result = new HashMap<>();
            // The mod instance's class loader is used, so each mod reads its own jar. Example:
            // "com/telrotro/BaseIO/lang" and "de_DE" give "com/telrotro/BaseIO/lang/de_DE.lang".
            InputStream in = mod.getMod().getClass().getClassLoader().getResourceAsStream(path + '/' + language + ".lang");
            if (in == null) return result;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int split = line.indexOf('=');
                    // Splits at the first '=', so values may contain '='. Lines starting with '#',
                    // lines without '=', and lines with an empty key are skipped. Nothing is
                    // trimmed. Example: "a.b=x=y" maps "a.b" to "x=y".
                    if (!line.startsWith("#") && split > 0) result.put(line.substring(0, split), line.substring(split + 1));
                }
            } catch (Exception e) {
                // On a read error, the keys read so far are kept.
                Logger.error("Could not read the " + language + " translations of " + mod.getModId(), e);
            }
            return result;
        }
    }
}

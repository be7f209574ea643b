// Stand-in for Forge's Configuration: a plain text config file of categories with typed values an admin can edit.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";

    private final File file;
    // category -> "B:name" -> {value, comment}
    private final Map<String, Map<String, String[]>> categories = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        if (!file.isFile()) return;
        try {
            String category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.endsWith("{")) {
                    // A nested category replaces the outer one, where Forge keeps both as
                    // parent.child.
                    category = line.substring(0, line.length() - 1).trim();
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && !line.startsWith("#") && line.contains("=")) {
                    int split = line.indexOf('=');
                    categories.computeIfAbsent(category, c -> new LinkedHashMap<>())
                            .put(line.substring(0, split), new String[]{line.substring(split + 1), null});
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read " + file, e);
        }
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        lines.add("# Configuration file");
        categories.forEach((category, properties) -> {
            lines.add("");
            lines.add(category + " {");
            properties.forEach((key, value) -> {
                if (value[1] != null) lines.add("    # " + value[1]);
                lines.add("    " + key + "=" + value[0]);
            });
            lines.add("}");
        });
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Could not write " + file, e);
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Map<String, String[]> properties = categories.computeIfAbsent(category, c -> new LinkedHashMap<>());
        String[] property = properties.get("B:" + name);
        // Text other than true or false reads as false, where Forge keeps the default.
        boolean value = property == null ? defaultValue : Boolean.parseBoolean(property[0].trim());
        // Stored as given; Forge appends the default, as in [default: true].
        properties.put("B:" + name, new String[]{Boolean.toString(value), comment});
        return value;
    }
}

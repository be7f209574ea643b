package com.telrotro.BaseIO.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.telrotro.BaseIO.logging.Logger;
import com.telrotro.BaseIO.storage.PlayerStorage;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.Nullable;

/**
 * Saves and loads data as JSON files.
 * A {@link PlayerStorage} is written with its class, so that it loads as the mod's own subclass.
 */
public class DataUtils {

    /**
     * Every PlayerStorage, at any depth, is written as {"class": name, "data": fields}. Other
     * types get Gson's usual adapters because the factory returns null for them.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!PlayerStorage.class.isAssignableFrom(type.getRawType())) return null;
            // delegate() passes this factory so that Gson returns the adapter after it. Asking
            // getAdapter would return this wrapper again and recurse without end.
            TypeAdapterFactory self = this;
            TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<T>) new TypeAdapter<PlayerStorage>() {
                @Override
                public void write(JsonWriter out, PlayerStorage value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    JsonObject result = new JsonObject();
                    result.addProperty("class", value.getClass().getName());
                    // The delegate is looked up for the runtime class, so the fields of the mod's
                    // subclass are written, not only those of the declared type.
                    result.add("data", delegate(value.getClass()).toJsonTree(value));
                    elements.write(out, result);
                }

                @Override
                public PlayerStorage read(JsonReader in) throws IOException {
                    JsonElement element = elements.read(in);
                    // A JSON null reads back as null.
                    if (element.isJsonNull()) return null;
                    JsonObject object = element.getAsJsonObject();
                    try {
                        return delegate(Class.forName(object.get("class").getAsString())).fromJsonTree(object.get("data"));
                    } catch (ClassNotFoundException e) {
                        // An unknown class name is logged and that storage reads as null, so the
                        // rest of the file still loads.
                        Logger.error("Unknown player storage " + object.get("class").getAsString(), e);
                        return null;
                    }
                }

                private TypeAdapter<PlayerStorage> delegate(Class<?> clazz) {
                    return (TypeAdapter<PlayerStorage>) gson.getDelegateAdapter(self, TypeToken.get(clazz));
                }
            };
        }
    }).create();

    /**
     * Loads data from a JSON file
     * @param type the type of the data
     * @param path the file to read
     * @return the data, or null when the file is not there or can't be read
     */
    @Nullable
    public static Object loadData(Type type, String path) {
        File file = new File(path);
        // A missing path or a directory gives null without a log line. PlayerIOTest relies on this
        // for "BaseIO/missing".
        if (!file.isFile()) return null;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            Logger.error("Could not load " + path, e);
            return null;
        }
    }

    /**
     * Saves data to a JSON file
     * @param data the data to save
     * @param type the type of the data
     * @param path the file to write
     */
    public static void saveData(Object data, Type type, String path) {
        // The file is truncated when opened. The parent folder must exist, or the open throws and
        // only a log line results.
        try (Writer writer = Files.newBufferedWriter(new File(path).toPath(), StandardCharsets.UTF_8)) {
            gson.toJson(data, type, writer);
        } catch (Exception e) {
            Logger.error("Could not save " + path, e);
        }
    }
}

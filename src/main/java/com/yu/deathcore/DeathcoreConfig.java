/*
 * Holds the top-N limit in a static field and stores it in deathcore.json, a pretty-printed JSON
 * file in the Fabric config directory with a single display_limit key. When the file is missing,
 * load writes it with the current value; otherwise a valid key overrides that value, and any read
 * or parse failure falls back to 3. setDisplayLimit clamps the value to zero or more and saves at
 * once.
 */
package com.yu.deathcore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * simple config for deathcore display limit.
 */
public class DeathcoreConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final int DEFAULT_LIMIT = 3;

    /**
     * Starts at the default, so getDisplayLimit returns 3 even before load runs. A value of zero
     * means the board is hidden.
     */
    private static int displayLimit = DEFAULT_LIMIT;

    public static int getDisplayLimit() {
        return displayLimit;
    }

    public static void setDisplayLimit(int value) {
        // Negative input is stored as 0, for example -2 becomes 0, which hides the board.
        displayLimit = Math.max(0, value);
        save();
    }

    public static void load() {
        Path path = getConfigPath();
        if (!Files.exists(path)) {
            // Writes the file with the current value, normally the default 3, so an editable file
            // exists.
            save();
            return;
        }

        try {
            JsonObject obj = GSON.fromJson(Files.readString(path), JsonObject.class);
            // A null parse result or a missing key keeps the current value; a present key is
            // clamped to zero or more.
            if (obj != null && obj.has("display_limit")) {
                displayLimit = Math.max(0, obj.get("display_limit").getAsInt());
            }
        } catch (Exception e) {
            Deathcore.LOGGER.warn("读取 deathcore 配置文件失败，使用默认值 {}", DEFAULT_LIMIT, e);
            displayLimit = DEFAULT_LIMIT;
        }
    }

    public static void save() {
        try {
            Path path = getConfigPath();
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }

            JsonObject obj = new JsonObject();
            obj.addProperty("display_limit", displayLimit);
            Files.writeString(path, GSON.toJson(obj));
        } catch (IOException e) {
            Deathcore.LOGGER.warn("保存 deathcore 配置文件失败", e);
        }
    }

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("deathcore.json");
    }
}

/*
 * Keeps three launchpad settings in static fields, read once from charged_mob_motion.properties in
 * the Fabric config directory when the class initializes. load() starts from defaults, overlays
 * the file, and rewrites the file if it was absent or lacked a key; the field initializers then
 * parse and clamp values from that shared VALUES. Setters validate later changes, and save()
 * copies the fields back into VALUES and writes the file. File errors are swallowed, leaving
 * defaults or current values in effect.
 */
package com.caldedex.launchpad;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class LaunchPadConfig {
    /**
     * Equals 29,999,984 blocks and serves as both the default and the cap for the travel distance.
     */
    static final double WORLD_BORDER_RANGE = 3.0E7D - 16.0D;
    private static final Path CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("charged_mob_motion.properties");
    /**
     * Must stay after CONFIG_FILE and before the settings, since static initializers run top to
     * bottom and the settings parse their values from this object.
     */
    private static final Properties VALUES = load();

    private static double blocksPerCharge =
            readPositiveDouble("blocks_per_charge", 4.0D, Double.MAX_VALUE);
    /**
     * A file value of 5.0E7 reads as 29,999,984, while -5, NaN or text falls back to it.
     */
    private static double maxReleaseDistance =
            readPositiveDouble("max_release_distance", WORLD_BORDER_RANGE, WORLD_BORDER_RANGE);
    private static int releaseDelaySeconds = readReleaseDelaySeconds();

    private LaunchPadConfig() {
    }

    public static double blocksPerCharge() {
        return blocksPerCharge;
    }

    /**
     * NaN, infinities, zero and negatives are ignored, keeping the previous value.
     */
    public static void setBlocksPerCharge(double value) {
        if (Double.isFinite(value) && value > 0.0D) {
            blocksPerCharge = value;
        }
    }

    public static double maxReleaseDistance() {
        return maxReleaseDistance;
    }

    /**
     * Input that is not finite or not positive is ignored, as in setBlocksPerCharge; 4.0E7 is
     * stored as 29,999,984.
     */
    public static void setMaxReleaseDistance(double value) {
        if (Double.isFinite(value) && value > 0.0D) {
            maxReleaseDistance = Math.min(value, WORLD_BORDER_RANGE);
        }
    }

    public static int releaseDelaySeconds() {
        return releaseDelaySeconds;
    }

    public static void setReleaseDelaySeconds(int value) {
        // Any value but 2, such as 0 or 3, becomes 1.
        releaseDelaySeconds = value == 2 ? 2 : 1;
    }

    /**
     * Unused keys from the file survive because VALUES still holds them; a failed write leaves the
     * file unchanged while the fields keep their new values.
     */
    public static void save() {
        VALUES.setProperty("blocks_per_charge", Double.toString(blocksPerCharge));
        VALUES.setProperty("max_release_distance", Double.toString(maxReleaseDistance));
        VALUES.setProperty("release_delay_seconds", Integer.toString(releaseDelaySeconds));
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            try (OutputStream output = Files.newOutputStream(CONFIG_FILE)) {
                VALUES.store(output, "Charged Mob Motion configuration");
            }
        } catch (IOException ignored) {
        }
    }

    private static Properties load() {
        Properties values = new Properties();
        values.setProperty("blocks_per_charge", "4.0");
        values.setProperty("max_release_distance", Double.toString(WORLD_BORDER_RANGE));
        values.setProperty("release_delay_seconds", "1");

        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            boolean updateConfig = false;
            if (Files.exists(CONFIG_FILE)) {
                Properties loadedValues = new Properties();
                try (InputStream input = Files.newInputStream(CONFIG_FILE)) {
                    loadedValues.load(input);
                }
                // An invalid value stays in the file; readers fall back to the default without
                // rewriting it.
                values.putAll(loadedValues);
                // Rewrite the file when any expected key is missing so defaults get persisted
                updateConfig = !loadedValues.containsKey("blocks_per_charge")
                        || !loadedValues.containsKey("max_release_distance")
                        || !loadedValues.containsKey("release_delay_seconds");
            } else {
                updateConfig = true;
            }
            if (updateConfig) {
                try (OutputStream output = Files.newOutputStream(CONFIG_FILE)) {
                    values.store(output, "Charged Mob Motion configuration");
                }
            }
        } catch (IOException ignored) {
        }

        return values;
    }

    private static double readPositiveDouble(String key, double fallback, double maximum) {
        try {
            double value = Double.parseDouble(VALUES.getProperty(key));
            if (!Double.isFinite(value) || value <= 0.0D) {
                return fallback;
            }
            return Math.min(value, maximum);
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static int readReleaseDelaySeconds() {
        try {
            int value = Integer.parseInt(VALUES.getProperty("release_delay_seconds"));
            return value == 2 ? 2 : 1;
        } catch (NumberFormatException ignored) {
            return 1;
        }
    }
}

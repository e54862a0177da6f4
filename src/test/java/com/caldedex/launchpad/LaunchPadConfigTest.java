/*
 * Checks LaunchPadConfig against config/charged_mob_motion.properties: fallback, clamping and
 * rewriting on load, what the setters refuse or clamp, what save writes, and that saving the
 * ModMenuIntegration screen reaches the same setters and file. The tests share the static settings
 * and the file, so @Order makes each one start from what the previous one left.
 */
package com.caldedex.launchpad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Set;

import dev.isxander.yacl3.api.YetAnotherConfigLib;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LaunchPadConfigTest {
    static final Path FILE = Path.of("config", "charged_mob_motion.properties");

    private static Properties readFile() throws IOException {
        Properties file = new Properties();
        try (Reader reader = Files.newBufferedReader(FILE)) {
            file.load(reader);
        }
        return file;
    }

    @BeforeAll
    static void writeFileBeforeFirstUse() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "blocks_per_charge=abc\nmax_release_distance=5.0E7\nunrelated=kept\n");
    }

    @Test
    @Order(1)
    void loadingFallsBackClampsAndRewritesTheFile() throws IOException {
        // The unparseable "abc" falls back to 4.0, 5.0E7 is clamped to 29,999,984, the missing
        // delay becomes 1, and the rewrite keeps unrelated.
        assertEquals(4.0D, LaunchPadConfig.blocksPerCharge());
        assertEquals(29_999_984.0D, LaunchPadConfig.maxReleaseDistance());
        assertEquals(1, LaunchPadConfig.releaseDelaySeconds());
        assertEquals(Set.of("blocks_per_charge", "max_release_distance", "release_delay_seconds", "unrelated"),
                readFile().stringPropertyNames());
    }

    @Test
    @Order(2)
    void settersKeepTheirRulesAndSaveWritesTheFile() throws IOException {
        // 0 and infinity are refused, leaving 4.0; -1 is refused and 1e9 clamped, both leaving
        // 29,999,984; a delay of 0 leaves 1.
        LaunchPadConfig.setBlocksPerCharge(0.0D);
        LaunchPadConfig.setBlocksPerCharge(Double.POSITIVE_INFINITY);
        assertEquals(4.0D, LaunchPadConfig.blocksPerCharge());
        LaunchPadConfig.setBlocksPerCharge(2.5D);
        LaunchPadConfig.setMaxReleaseDistance(-1.0D);
        assertEquals(29_999_984.0D, LaunchPadConfig.maxReleaseDistance());
        LaunchPadConfig.setMaxReleaseDistance(1.0E9D);
        assertEquals(29_999_984.0D, LaunchPadConfig.maxReleaseDistance());
        LaunchPadConfig.setMaxReleaseDistance(100.0D);
        LaunchPadConfig.setReleaseDelaySeconds(0);
        assertEquals(1, LaunchPadConfig.releaseDelaySeconds());
        LaunchPadConfig.setReleaseDelaySeconds(2);
        LaunchPadConfig.save();

        Properties file = readFile();
        // Doubles are written as Java prints them, so 100 becomes "100.0".
        assertEquals("2.5", file.getProperty("blocks_per_charge"));
        assertEquals("100.0", file.getProperty("max_release_distance"));
        assertEquals("2", file.getProperty("release_delay_seconds"));
        assertEquals("kept", file.getProperty("unrelated"));
    }

    @Test
    @Order(3)
    void savingTheModMenuScreenChangesTheSettingsAndTheFile() throws IOException {
        // applyValue calls the setter only for a changed value, so the delay is moved off the 2
        // that test 2 left before 2 is requested.
        LaunchPadConfig.setReleaseDelaySeconds(1);
        YetAnotherConfigLib.ConfigScreen screen =
                (YetAnotherConfigLib.ConfigScreen) new ModMenuIntegration().getModConfigScreenFactory().create(null);
        // option throws if no option has that displayed name; nothing changes until save applies
        // the pending values and runs the save action.
        screen.<Double>option("Blocks per charge").requestSet(7.5D);
        screen.<Integer>option("Load delay (seconds)").requestSet(2);
        screen.save();

        assertEquals(7.5D, LaunchPadConfig.blocksPerCharge());
        assertEquals(2, LaunchPadConfig.releaseDelaySeconds());
        Properties file = readFile();
        assertEquals("7.5", file.getProperty("blocks_per_charge"));
        assertEquals("2", file.getProperty("release_delay_seconds"));
    }
}

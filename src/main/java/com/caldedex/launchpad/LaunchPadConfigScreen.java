/*
 * Builds the YACL settings screen with one category of three options, each bound to a
 * LaunchPadConfig getter and setter with defaults matching the config's own. Edits pass through
 * those setters, so the same validation applies as when reading the file, and saving calls
 * LaunchPadConfig.save to persist them.
 */
package com.caldedex.launchpad;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.DoubleFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class LaunchPadConfigScreen {
    private LaunchPadConfigScreen() {
    }

    /**
     * Mod Menu reaches this through ModMenuIntegration's method reference and passes the screen to
     * return to; each call builds a new screen from the current static values.
     */
    public static class_437 create(class_437 parent) {
        // Each binding lists default, getter and setter, so validation lives in the setters: a
        // field entry of 0 or below is dropped and the old value kept, a maximum above 29,999,984
        // is clamped, and the slider from 1 to 2 in steps of 1 offers only the values
        // setReleaseDelaySeconds keeps. Saving writes all three values and swallows write errors,
        // so a failed save shows no message.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("Charged Mob Motion Settings"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Launchpad"))
                        .option(Option.<Double>createBuilder()
                                .name(class_2561.method_43470("Blocks per charge"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Travel distance in blocks for each charge unit.")))
                                .binding(
                                        4.0D,
                                        LaunchPadConfig::blocksPerCharge,
                                        LaunchPadConfig::setBlocksPerCharge
                                )
                                .controller(DoubleFieldControllerBuilder::create)
                                .build())
                        .option(Option.<Double>createBuilder()
                                .name(class_2561.method_43470("Maximum travel distance"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Maximum teleport distance in blocks.")))
                                .binding(
                                        LaunchPadConfig.WORLD_BORDER_RANGE,
                                        LaunchPadConfig::maxReleaseDistance,
                                        LaunchPadConfig::setMaxReleaseDistance
                                )
                                .controller(DoubleFieldControllerBuilder::create)
                                .build())
                        .option(Option.<Integer>createBuilder()
                                .name(class_2561.method_43470("Load delay (seconds)"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Time to wait after naming a charged mob load.")))
                                .binding(
                                        1,
                                        LaunchPadConfig::releaseDelaySeconds,
                                        LaunchPadConfig::setReleaseDelaySeconds
                                )
                                .controller(option -> IntegerSliderControllerBuilder.create(option)
                                        .range(1, 2)
                                        .step(1))
                                .build())
                        .build())
                .save(LaunchPadConfig::save)
                .build()
                .generateScreen(parent);
    }
}

package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.ControllerBuilder;
import dev.isxander.yacl3.api.Option;

// Stand-in for the settings-screen library's number field: any double is allowed.
public final class DoubleFieldControllerBuilder implements ControllerBuilder<Double> {
    public static DoubleFieldControllerBuilder create(Option<Double> option) {
        return new DoubleFieldControllerBuilder();
    }

    @Override
    public Double allowed(Double entered) {
        return entered;
    }
}

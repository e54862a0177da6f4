package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.ControllerBuilder;
import dev.isxander.yacl3.api.Option;

// Stand-in for the settings-screen library's slider: the value stays within its range, on its steps.
public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private int min;
    private int max;
    private int step = 1;

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(int step) {
        this.step = step;
        return this;
    }

    @Override
    public Integer allowed(Integer entered) {
        int clamped = Math.max(min, Math.min(max, entered));
        return min + Math.round((clamped - min) / (float) step) * step;
    }
}

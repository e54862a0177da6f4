package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

// Stand-in for the settings-screen library's option: a pending value bound to a getter and a setter.
public final class Option<T> {
    private final class_2561 name;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(class_2561 name, Supplier<T> getter, Consumer<T> setter) {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
        pendingValue = getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    public T pendingValue() {
        return pendingValue;
    }

    // What the person at the screen enters, through the option's controller.
    public void requestSet(T entered) {
        pendingValue = controller.allowed(entered);
    }

    // Hands a changed pending value to the setter; afterwards the option shows the getter's value.
    void applyValue() {
        if (!pendingValue.equals(getter.get())) {
            setter.accept(pendingValue);
        }
        pendingValue = getter.get();
    }

    public static final class Builder<T> {
        private class_2561 name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ? extends ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        /**
         * Ignores the description, which the library shows with the option.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        /**
         * The default value is dropped here; the library keeps it to reset the option.
         */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, getter, setter);
            option.controller = controller.apply(option);
            return option;
        }
    }
}

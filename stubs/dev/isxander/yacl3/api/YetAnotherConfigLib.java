package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_437;

// Stand-in for the settings-screen library: a titled set of categories, shown as a screen, and the
// action that saves them.
public record YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories, Runnable saveAction) {
    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * The parent is ignored here; the library's screen returns to it when closed.
     */
    public ConfigScreen generateScreen(class_437 parent) {
        return new ConfigScreen(this);
    }

    public static final class ConfigScreen extends class_437 {
        private final YetAnotherConfigLib config;

        private ConfigScreen(YetAnotherConfigLib config) {
            this.config = config;
        }

        private Stream<Option<?>> options() {
            return config.categories.stream().flatMap(category -> category.options().stream());
        }

        @SuppressWarnings("unchecked")
        public <T> Option<T> option(String name) {
            return (Option<T>) options().filter(option -> option.name().getString().equals(name)).findFirst().orElseThrow();
        }

        // The save button: changed values go to their setters, then the save action runs.
        public void save() {
            options().forEach(Option::applyValue);
            config.saveAction.run();
        }

        // What the person at the screen sees.
        @Override
        public String toString() {
            return config.title.getString() + options()
                    .map(option -> "\n  " + option.name().getString() + ": " + option.pendingValue())
                    .collect(Collectors.joining());
        }
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saveAction;

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable saveAction) {
            this.saveAction = saveAction;
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, categories, saveAction);
        }
    }
}

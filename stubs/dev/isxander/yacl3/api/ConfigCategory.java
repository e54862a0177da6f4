package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

// Stand-in for the settings-screen library's category: a group of options.
public record ConfigCategory(List<Option<?>> options) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Option<?>> options = new ArrayList<>();

        /**
         * Drops the name, which the library keeps as the category's title.
         */
        public Builder name(class_2561 name) {
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public ConfigCategory build() {
            return new ConfigCategory(options);
        }
    }
}

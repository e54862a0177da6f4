package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

// Stand-in for the Fabric loader: defines every class but the JDK's, Mixin's and its own through
// the real Mixin's transformer, and calls the entrypoints that fabric.mod.json names.
public final class StandInLoader extends ClassLoader {
    public static final StandInLoader INSTANCE = new StandInLoader();
    private static final List<String> PARENT_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.w3c.", "org.xml.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
            "net.fabricmc.loader.impl.", "org.junit.", "org.opentest4j.", "org.apiguardian.");

    private StandInLoader() {
        super(StandInLoader.class.getClassLoader());
    }

    // Starts the mod, then runs the main of the game class named first, with the other arguments.
    public static void main(String[] args) throws ReflectiveOperationException {
        start();
        Class.forName(args[0], true, INSTANCE).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    // Boots Mixin with the mod's mixin configs, then calls the main and the client entrypoints.
    public static void start() throws ReflectiveOperationException {
        MixinBootstrap.init();
        // The side is always the client here, while Fabric's loader uses the side the game runs on
        // and calls client entrypoints only there.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        modJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        ((StandInMixinService) MixinService.getService()).enterDefaultPhase();
        Thread.currentThread().setContextClassLoader(INSTANCE);
        for (Object entrypoint : entrypoints("main")) {
            entrypoint.getClass().getMethod("onInitialize").invoke(entrypoint);
        }
        for (Object entrypoint : entrypoints("client")) {
            entrypoint.getClass().getMethod("onInitializeClient").invoke(entrypoint);
        }
    }

    // A new instance of each class that fabric.mod.json names under the key.
    public static List<Object> entrypoints(String key) {
        // Each call makes new instances here, while Fabric's loader shares one instance of a class
        // across entrypoint keys.
        List<Object> instances = new ArrayList<>();
        for (JsonElement name : modJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                instances.add(Class.forName(name.getAsString(), true, INSTANCE).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return instances;
    }

    private static JsonObject modJson() {
        try (InputStream input = read("fabric.mod.json")) {
            return new Gson().fromJson(new InputStreamReader(input, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // A resource of the class path, or null.
    static InputStream read(String resource) {
        return StandInLoader.class.getClassLoader().getResourceAsStream(resource);
    }

    // The untransformed bytes of a class on the class path (JDK classes too), or null.
    static byte[] readClass(String name) {
        try (InputStream input = read(name.replace('.', '/') + ".class")) {
            return input == null ? null : input.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_PACKAGES.stream().anyMatch(name::startsWith) && !name.startsWith("org.spongepowered.asm.synthetic.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                // Null bytes let Mixin generate a synthetic class of its own.
                byte[] bytes = StandInMixinService.transformer().transformClassBytes(name, name, readClass(name));
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}

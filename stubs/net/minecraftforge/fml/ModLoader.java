// Forge stand-in.
package net.minecraftforge.fml;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"");

    public static List<Object> load() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (var files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        List<Object> mods = new ArrayList<>();
        for (Matcher id = MOD_ID.matcher(Files.readString(toml)); id.find(); ) {
            String modId = id.group(1);
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) mods.add(c.getConstructor().newInstance());
                // The subscriber's Dist list is not checked here, so client-only classes register
                // too, unlike Forge, which skips them on the wrong side.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? EventBus.MOD : EventBus.FORGE).register(c);
                }
            }
            try (var lang = new InputStreamReader(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json"))) {
                Component.LANGUAGE.putAll(new Gson().fromJson(lang, new TypeToken<Map<String, String>>() { }));
            }
        }
        return mods;
    }
}

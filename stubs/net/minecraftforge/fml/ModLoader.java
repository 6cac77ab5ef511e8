// Stand-in for Forge's mod loader. It loads a mod as Forge does on a client: reads the mod ids from
// META-INF/mods.toml and the mod's en_us lang file, constructs the @Mod class of the mod's package (its mod bus available during
// the constructor), registers every @Mod.EventBusSubscriber class of that package on the bus it
// names, then posts common setup (running the work it queued) and key-mapping registration.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");

    private final IEventBus modEventBus = new EventBus();
    private Object modInstance;

    public Object getModInstance() {
        return modInstance;
    }

    /**
     * Loads the mod whose classes lie in modPackage. The client's key mappings are registered
     * into the running Minecraft's options.
     */
    public static ModLoader load(String modPackage) {
        ModLoader loader = new ModLoader();
        // Classes are found here by package. Forge reads annotations from the scan data of the
        // whole mod file, so it would also find a @Mod or subscriber class outside this package.
        List<Class<?>> classes = scan(modPackage);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
            .orElseThrow(() -> new IllegalStateException("No @Mod class in " + modPackage));
        String modId = modClass.getAnnotation(Mod.class).value();
        if (!declaredModIds(modClass.getClassLoader()).contains(modId)) {
            throw new IllegalStateException("META-INF/mods.toml declares no mod \"" + modId + "\"");
        }
        Language.load(modId, modClass.getClassLoader());

        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(loader.modEventBus));
        try {
            loader.modInstance = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        } finally {
            FMLJavaModLoadingContext.set(null);
        }

        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) continue;
            if (!Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? loader.modEventBus : MinecraftForge.EVENT_BUS)
                .register(type);
        }

        // Only common setup and key-mapping registration are posted here. Forge also posts other
        // lifecycle events, such as the registry events and FMLClientSetupEvent, which listeners
        // never receive from this loader.
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        loader.modEventBus.post(setup);
        setup.runQueuedWork();

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null) {
            loader.modEventBus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
        }
        return loader;
    }

    private static List<String> declaredModIds(ClassLoader classLoader) {
        List<String> ids = new ArrayList<>();
        try {
            for (URL url : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    /**
     * Every class of the package and the packages below it, in folders or jars on the class path,
     * sorted by name. Classes are loaded without being initialised.
     */
    private static List<Class<?>> scan(String modPackage) {
        String path = modPackage.replace('.', '/');
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        TreeSet<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(classLoader.getResources(path))) {
                if (url.getProtocol().equals("file")) {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.map(root::relativize).map(Path::toString).filter(f -> f.endsWith(".class"))
                            .forEach(f -> names.add(path + "/" + f.replace('\\', '/')));
                    }
                } else if (url.getProtocol().equals("jar")) {
                    String jar = url.getPath().substring("file:".length(), url.getPath().indexOf('!'));
                    try (JarFile file = new JarFile(jar)) {
                        file.stream().map(e -> e.getName())
                            .filter(n -> n.startsWith(path + "/") && n.endsWith(".class")).forEach(names::add);
                    }
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, classLoader));
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

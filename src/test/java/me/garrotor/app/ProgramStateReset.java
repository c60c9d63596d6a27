package me.garrotor.app;

import androidx.lifecycle.ViewModelProvider;

import com.evernote.android.job.JobManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.peripheral.ZenmeLioDriver;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;

/**
 * Robolectric keeps static fields across the tests of one JVM while each test gets a new
 * application. Before each test's application is created, this stops the last test's RFID reader
 * and drops what the program keeps in statics: its singletons (AndroidAnnotations instance_, Kotlin companion instance), the event
 * bus's subscribers and queued events (the bus itself stays), the job manager, the view models' factory (it keeps the first application)
 * and the log trees, so each test starts the program afresh.
 * Registered in META-INF/services.
 */
public class ProgramStateReset implements TestEnvironmentLifecyclePlugin {

    private static final String[] PROGRAM_PACKAGES = {"me/garrotor", "com/brileno"};

    @Override
    public void onSetupApplicationState() {
        stopTheKitOfTheLastTest();
        for (String name : singletonClasses()) {
            try {
                for (Field field : Class.forName(name, false, getClass().getClassLoader()).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                            && (field.getName().equals("instance_") || field.getName().equals("instance"))) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new IllegalStateException("Cannot reset " + name, e);
            }
        }
        // The bus is not made here: made before the main looper exists, it would deliver MAIN
        // events on the posting thread. It is kept, not dropped: bean.EventBus holds on to it.
        EventBus bus = ReflectionHelpers.getStaticField(EventBus.class, "defaultInstance");
        if (bus != null) {
            for (String map : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                ReflectionHelpers.<Map<?, ?>>getField(bus, map).clear();
            }
            // The main looper's reset dropped the main poster's message: without this, the poster
            // stays "active" and delivers no MAIN event again.
            Object mainPoster = ReflectionHelpers.getField(bus, "mainThreadPoster");
            Object queue = ReflectionHelpers.getField(mainPoster, "queue");
            ReflectionHelpers.setField(queue, "head", null);
            ReflectionHelpers.setField(queue, "tail", null);
            ReflectionHelpers.setField(mainPoster, "handlerActive", false);
        }
        ReflectionHelpers.setStaticField(JobManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        Timber.uprootAll();
    }

    /** Its RFID reader would otherwise go on scanning into the next test's inventory. */
    private void stopTheKitOfTheLastTest() {
        KitController kit = ReflectionHelpers.getStaticField(KitController_.class, "instance_");
        ZenmeLioDriver reader = kit == null ? null : kit.getZenmeLioDriver();
        if (reader != null) {
            reader.disconnect();
            Thread runner = ReflectionHelpers.getField(reader, "runner");
            try {
                if (runner != null) runner.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static List<String> singletonClasses;

    /** The program's classes that name a field "instance", found once in the build's output. */
    private static synchronized List<String> singletonClasses() {
        if (singletonClasses == null) {
            Path root = Paths.get("target", "classes");
            singletonClasses = Stream.of(PROGRAM_PACKAGES).flatMap(dir -> {
                try {
                    return Files.walk(root.resolve(dir));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }).filter(file -> file.toString().endsWith(".class") && mentionsInstance(file))
                    .map(file -> root.relativize(file).toString().replace(".class", "").replace('/', '.'))
                    .collect(Collectors.toList());
        }
        return singletonClasses;
    }

    private static boolean mentionsInstance(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("instance");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

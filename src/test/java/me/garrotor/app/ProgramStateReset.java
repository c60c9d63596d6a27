package me.garrotor.app;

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

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;

/**
 * Robolectric keeps static fields across the tests of one JVM while each test gets a new
 * application. Before each test's application is created, this drops what the program keeps in
 * statics: its singletons (AndroidAnnotations instance_, Kotlin companion instance), the event
 * bus's subscribers, the job manager and the log trees, so each test starts the program afresh.
 * Registered in META-INF/services.
 */
public class ProgramStateReset implements TestEnvironmentLifecyclePlugin {

    private static final String[] PROGRAM_PACKAGES = {"me/garrotor", "com/brileno"};

    @Override
    public void onSetupApplicationState() {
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
        EventBus bus = EventBus.getDefault();
        for (String map : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            ReflectionHelpers.<Map<?, ?>>getField(bus, map).clear();
        }
        ReflectionHelpers.setStaticField(JobManager.class, "instance", null);
        Timber.uprootAll();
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

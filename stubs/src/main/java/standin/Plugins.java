// Stand-in for Spigot 1.8.8 (stubs/, see README): loads the jars in plugins/, enables and disables
// them, and hands events to the registered @EventHandler methods.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Plugins implements PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Scheduler scheduler;
    private int loads;

    private static final class Handler {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;

        private Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    Plugins(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, while Bukkit also finds private declared ones.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void unregister(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    /**
     * Hands the event to each handler registered when it was fired, whose parameter accepts it.
     */
    <T extends Event> T call(T event) {
        // Handlers run in registration order, while Bukkit orders them by priority.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException ex) {
                    ex.getCause().printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Prints cancelled events to the console, which Bukkit does not.
        if (event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
            System.out.println(event.getClass().getSimpleName() + " cancelled");
        }
        return event;
    }

    PluginCommand getCommand(String name) {
        for (JavaPlugin plugin : plugins.values()) {
            PluginCommand command = ((PluginClassLoader) plugin.getClass().getClassLoader()).getCommand(name);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    /**
     * Loads and enables each jar in plugins/ through a class loader of its own. A reload from a
     * plug-in's onEnable has loaded them all anew, so this pass then stops.
     */
    void loadAll() {
        int load = ++loads;
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        // Jars go in file-name order, while Bukkit orders them by depend and softdepend.
        Arrays.sort(jars);
        for (File jar : jars) {
            if (load != loads) {
                return;
            }
            try (JarFile file = new JarFile(jar)) {
                Map<?, ?> description = new Yaml().load(file.getInputStream(file.getEntry("plugin.yml")));
                PluginClassLoader loader = new PluginClassLoader(jar, description);
                JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
                plugins.put((String) description.get("name"), plugin);
                // Each plug-in is enabled right after its own onLoad, while Bukkit calls onLoad on
                // all of them before enabling any.
                plugin.onLoad();
                plugin.onEnable();
            } catch (Exception ex) {
                System.out.println("Could not load " + jar);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Calls each plug-in's onDisable and drops its listeners and tasks.
     */
    void disableAll() {
        // Disables in load order, while Bukkit goes in reverse.
        for (JavaPlugin plugin : new ArrayList<>(plugins.values())) {
            try {
                plugin.onDisable();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            handlers.removeIf(handler -> handler.plugin == plugin);
            scheduler.cancelTasks(plugin);
        }
        plugins.clear();
    }
}

// Stand-in for Spigot 1.8.8 (stubs/, see README): loads one plug-in jar and holds the commands its
// plugin.yml declares.
package standin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public class PluginClassLoader extends URLClassLoader {
    private final File file;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    PluginClassLoader(File file, Map<?, ?> description) throws MalformedURLException {
        // The parent is the stub's own loader, so unlike Bukkit a plug-in cannot load another
        // plug-in's classes.
        super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        this.file = file;
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object name : ((Map<?, ?>) declared).keySet()) {
                commands.put(name.toString(), new PluginCommand(name.toString()));
            }
        }
    }

    public File getFile() {
        return file;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}

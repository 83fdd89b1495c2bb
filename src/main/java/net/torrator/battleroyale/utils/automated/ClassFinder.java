package net.torrator.battleroyale.utils.automated;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the classes of one package inside the plugin jar.
 */
public class ClassFinder {

    /**
     * Only classes directly in the package are returned, loaded through the plugin's class loader.
     */
    public static List<Class<?>> getClasses(File jar, String packageName) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        String path = packageName.replace('.', '/') + "/";

        try (JarFile jarFile = new JarFile(jar)) {
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(path) && name.endsWith(".class") && name.indexOf('/', path.length()) == -1) {
                    String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                    classes.add(Class.forName(className, true, ClassFinder.class.getClassLoader()));
                }
            }
        }
        return classes;
    }
}

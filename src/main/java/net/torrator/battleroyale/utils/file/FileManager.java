/*
 * Wraps one YAML file under plugins/BattleRoyale, creating the file if it is absent and keeping a
 * loaded copy in memory. set and addDefault write through to disk at once, while reload rereads
 * the file.
 */
package net.torrator.battleroyale.utils.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    private String filename;
    private File file;
    private FileConfiguration fileConfiguration;

    public FileManager(String name){
        this.filename = name;
        // The path is relative to the server's working directory.
        File temp_path = new File("plugins/BattleRoyale/");
        temp_path.mkdirs();

        file = new File("plugins/BattleRoyale/", filename+".yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                // A failed create is only printed, and construction continues.
                ex.printStackTrace();
            }
        }
        fileConfiguration = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * With save false, unsaved in-memory changes are dropped in favour of the file's contents.
     */
    public void reload(boolean save) {
        if (save) {
            saveFile();
        }
        fileConfiguration = YamlConfiguration.loadConfiguration(file);
    }

    public File getFile(){
        return file;
    }
    public FileConfiguration getFileConfiguration(){
        return fileConfiguration;
    }

    public Object get(String path){
        return fileConfiguration.get(path);
    }

    public void set(String path, Object value){
        fileConfiguration.set(path, value);
        saveFile();
    }

    public boolean exists(String path){
        return fileConfiguration.get(path) != null;
    }

    /**
     * Writes only when the path has no value, so edits already in the file survive; each write
     * saves the whole file.
     */
    public void addDefault(String path, Object defaults){
        if(fileConfiguration.get(path) == null){
            fileConfiguration.set(path, defaults);
            saveFile();
        }
    }

    public void saveFile(){
        try {
            getFileConfiguration().save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

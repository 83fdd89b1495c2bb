/*
 * Saves and loads Bukkit locations in a config file through FileManager, with keys built from one
 * base name. A single location lives under the bare name, and a numbered series lives under name1,
 * name2 and so on. getHighest counts how many numbered entries exist in a row. setLocation uses
 * that count to append the next one, and getLocations uses it to read the whole series back.
 * Before saving, each location is snapped to the centre of its block and to a cardinal facing via
 * SkyDirection.
 */
package net.torrator.battleroyale.utils.location;

import net.torrator.battleroyale.utils.file.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class LocationManager{

    private String name;
    private FileManager locations;

    public LocationManager(String locationName){
        name = locationName;
        locations = new FileManager("locations");
    }

    public LocationManager(String locationName, FileManager file){
        name = locationName;
        locations = file;
    }

    public Location[] getLocations(){
        int highest = getHighest();

        FileConfiguration cf = locations.getFileConfiguration();
        // Entry i goes to slot i-1, so the array holds exactly the numbered run; with no entries
        // it is empty.
        Location[] locs = new Location[highest];
        World w;

        for(int i = 1; i <= highest; i++){
            w = Bukkit.getWorld(cf.getString(name + i + ".world"));
            double x = cf.getDouble(name + i + ".x");
            double y = cf.getDouble(name + i + ".y");
            double z = cf.getDouble(name + i + ".z");
            float yaw = (float) cf.getDouble(name + i + ".yaw");
            float pitch = (float) cf.getDouble(name + i + ".pitch");

            locs[i-1] = new Location(w, x, y, z, yaw, pitch);
        }

        return locs;
    }

    public Location getLocation() throws NullPointerException{
        // Any failure is rethrown as NullPointerException, such as a missing yaw
        // (Float.parseFloat(null)) or a non-numeric value.
        try{
            String world;
            Double x, y, z;
            Float yaw, pitch;

            world = locations.getFileConfiguration().getString(name + ".world");
            // getDouble gives 0 for a missing key, so absent coordinates do not fail here, unlike
            // yaw and pitch.
            x = locations.getFileConfiguration().getDouble(name + ".x");
            y = locations.getFileConfiguration().getDouble(name + ".y");
            z = locations.getFileConfiguration().getDouble(name + ".z");
            yaw = Float.parseFloat(locations.getFileConfiguration().getString(name + ".yaw"));
            pitch = Float.parseFloat(locations.getFileConfiguration().getString(name + ".pitch"));

            return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        } catch(Exception ex){
            throw new NullPointerException();
        }
    }

    public void setLocation(Location location, boolean multiple){
        // A local copy keeps the numeric suffix from changing the field.
        String name = this.name;
        // With spawn1 and spawn2 stored, getHighest returns 2 and this writes spawn3.
        if(multiple) name += getHighest() + 1;

        Location l = SkyDirection.getStraightSight(location);
        // The block location is floored to the block corner, and adding 0.5 centres X and Z, so x
        // 10.7 becomes 10.5 and y 64.9 becomes 64.0.
        Location middle = l.getBlock().getLocation().add(0.5D, 0.0D, 0.5D);
        l.setX(middle.getX());
        l.setY(middle.getY());
        l.setZ(middle.getZ());

        locations.set(name + ".world", l.getWorld().getName());
        locations.set(name + ".x", l.getX());
        locations.set(name + ".y", l.getY());
        locations.set(name + ".z", l.getZ());
        locations.set(name + ".yaw", l.getYaw());
        locations.set(name + ".pitch", l.getPitch());
    }

    public void addStatement(String path, Object statement){
        locations.set(name + "." + path, statement);
    }

    public Object getStatement(String path){
        return locations.get(name + "." + path);
    }

    /**
     * Counts upward from name1 and stops at the first gap, so name1 and name3 give 1.
     */
    public int getHighest(){
        int i = 0;
        while(true){
            if(locations.getFileConfiguration().get(name + (i + 1)) != null) i++;
            else return i;
        }
    }
}

/*
 * Sorts a yaw into one of four 90-degree compass sectors, and returns a copy of a location turned
 * to that exact cardinal yaw and held level.
 */
package net.torrator.battleroyale.utils.location;

import org.bukkit.Location;

public class SkyDirection {

    public static String getDirection(Location loc){
        float yaw = loc.getYaw();

        if (yaw < 0){
            // Shifting negatives puts them in range, so a yaw of -90 becomes 270, which reads as
            // East.
            yaw += 360;
        }

        if ((yaw >= 315) || (yaw < 45)){
            return "South";
        }else if (yaw < 135){
            return "West";
        }else if (yaw < 225){
            return "North";
        }else if (yaw < 315){
            return "East";
        }

        return "North";
    }

    public static Location getStraightSight(Location location){
        String direction = getDirection(location);
        Location result = location.clone();

        switch(direction){
            case "North":
                result.setYaw(180f);
                break;
            case "East":
                result.setYaw(-90f);
                break;
            case "South":
                result.setYaw(0f);
                break;
            case "West":
                result.setYaw(90f);
                break;
        }

        // Zero pitch makes the view level.
        result.setPitch(0f);
        return result;
    }
}

// Stand-in for Spigot 1.8.8 (stubs/, see README): a minimal server. Started in a server folder, it
// loads plugins/*.jar, takes console commands one a line on standard input (see the README) and
// prints all that a player or the server log would show.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.spigotmc.event.player.PlayerSpawnLocationEvent;

public class StandinServer implements Server, ConsoleCommandSender {
    private final StandinWorld world = new StandinWorld();
    private final Scheduler scheduler = new Scheduler();
    private final Plugins plugins = new Plugins(scheduler);
    private final Map<String, StandinPlayer> online = new LinkedHashMap<>();
    private boolean running = true;

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(System.out);
        StandinServer server = new StandinServer();
        Bukkit.setServer(server);
        server.plugins.loadAll();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.running && (line = console.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                try {
                    server.run(line.trim().split(" +"));
                } catch (RuntimeException ex) {
                    System.out.println("Could not run that: " + ex);
                }
            }
        }
        server.shutdown();
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "join":
                join(words[1], words.length > 2 && words[2].equals("op"));
                break;
            case "quit":
                quit(player(words[1]));
                break;
            case "give":
                give(player(words[1]), words);
                break;
            case "slot":
                player(words[1]).heldSlot = Integer.parseInt(words[2]);
                break;
            case "use":
                interact(player(words[1]), Action.RIGHT_CLICK_AIR, null);
                break;
            case "setblock":
                world.setType(location(words, 1), Material.valueOf(words[4]));
                break;
            case "click":
                interact(player(words[1]), Action.RIGHT_CLICK_BLOCK, world.getBlockAt(location(words, 2)));
                break;
            case "move":
                move(player(words[1]), words);
                break;
            case "damage":
                damage(player(words[1]), Double.parseDouble(words[2]));
                break;
            case "hunger":
                // A new food level set by a listener is ignored here, since the level always comes
                // from the console line, whereas Bukkit applies the event's food level.
                if (!plugins.call(new FoodLevelChangeEvent()).isCancelled()) {
                    player(words[1]).foodLevel = Integer.parseInt(words[2]);
                }
                break;
            case "drop":
                drop(player(words[1]));
                break;
            case "invclick":
                plugins.call(new InventoryClickEvent());
                break;
            case "kill":
                die(player(words[1]));
                break;
            case "cmd":
                dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                break;
            case "console":
                dispatch(this, Arrays.copyOfRange(words, 1, words.length));
                break;
            case "wait":
                for (long tick = Math.round(Double.parseDouble(words[1]) * 20); running && tick > 0; tick--) {
                    scheduler.tick();
                }
                break;
            case "info":
                System.out.println(player(words[1]));
                break;
            case "stop":
                shutdown();
                break;
            default:
                System.out.println("Unknown console command: " + words[0]);
        }
    }

    private StandinPlayer player(String name) {
        StandinPlayer player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Location location(String[] words, int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]), 0, 0);
    }

    private static String shown(String message) {
        return message == null ? ", no message" : ", message: " + message;
    }

    private void join(String name, boolean op) {
        PlayerPreLoginEvent login = plugins.call(new PlayerPreLoginEvent(name));
        if (login.getResult() != PlayerPreLoginEvent.Result.ALLOWED) {
            System.out.println(name + " refused at login: " + login.getKickMessage());
            return;
        }
        StandinPlayer player = new StandinPlayer(this, name, op, new Location(world, 0.5, 64, 0.5, 0, 0));
        player.teleport(plugins.call(new PlayerSpawnLocationEvent(player, player.getLocation())).getSpawnLocation());
        online.put(name, player);
        System.out.println(name + " joined" + shown(plugins.call(new PlayerJoinEvent(player, "§e" + name + " joined the game")).getJoinMessage()));
    }

    void quit(StandinPlayer player) {
        if (online.containsKey(player.getName()) && !player.left) {
            // As in Bukkit, the leaving player still counts as online while PlayerQuitEvent runs,
            // but nothing sent to the player arrives any more.
            player.left = true;
            String message = plugins.call(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game")).getQuitMessage();
            online.remove(player.getName());
            System.out.println(player.getName() + " left" + shown(message));
        }
    }

    private static void give(StandinPlayer player, String[] words) {
        player.inventory.setItem(player.heldSlot, new ItemStack(Material.valueOf(words[2]),
                words.length > 3 ? Integer.parseInt(words[3]) : 1, words.length > 4 ? Short.parseShort(words[4]) : 0));
    }

    private void interact(StandinPlayer player, Action action, Block block) {
        plugins.call(new PlayerInteractEvent(player, action, player.inventory.getItem(player.heldSlot), block));
    }

    /**
     * Yaw and pitch stay as they are unless given; a cancelled move leaves the player in place.
     */
    private void move(StandinPlayer player, String[] words) {
        Location to = location(words, 2);
        to.setYaw(words.length > 5 ? Float.parseFloat(words[5]) : player.location.getYaw());
        to.setPitch(words.length > 6 ? Float.parseFloat(words[6]) : player.location.getPitch());
        PlayerMoveEvent move = plugins.call(new PlayerMoveEvent(player, player.getLocation(), to));
        if (!move.isCancelled()) {
            player.teleport(move.getTo());
        }
        System.out.println(player.getName() + " is at " + player.location);
    }

    private void damage(StandinPlayer player, double amount) {
        if (!plugins.call(new EntityDamageEvent()).isCancelled()) {
            player.health = Math.max(0, player.health - amount);
            if (player.health == 0) {
                die(player);
            }
        }
    }

    private void drop(StandinPlayer player) {
        ItemStack stack = player.inventory.getItem(player.heldSlot);
        if (stack == null) {
            System.out.println(player.getName() + " holds nothing to drop");
            return;
        }
        Item item = world.spawn(player.getLocation(), Item.class);
        if (plugins.call(new PlayerDropItemEvent(player, item)).isCancelled()) {
            item.remove();
        } else {
            player.inventory.setItem(player.heldSlot, null);
        }
        System.out.println("dropped " + stack + (world.entities.contains(item) ? " lies in the world" : " is not in the world")
                + ", in hand: " + player.getItemInHand());
    }

    private void die(StandinPlayer player) {
        player.health = 0;
        System.out.println(player.getName() + " died" + shown(plugins.call(new PlayerDeathEvent(player, player.getName() + " died")).getDeathMessage()));
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = plugins.getCommand(words[0].replaceFirst("^/", "").toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            // The return value of onCommand is ignored and the command's permission is never
            // tested, whereas Bukkit tests the permission first and sends the usage text when the
            // executor returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A copy is returned, so it does not follow later joins and quits as CraftBukkit's live
        // view of the online players does.
        return new ArrayList<>(online.values());
    }

    @Override
    public World getWorld(String name) {
        // Only the exact name "world" finds the world here, while CraftBukkit matches world names
        // regardless of case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public void reload() {
        System.out.println("Reloading plug-ins");
        plugins.disableAll();
        plugins.loadAll();
    }

    @Override
    public void shutdown() {
        if (running) {
            running = false;
            plugins.disableAll();
            System.out.println("Server stopped");
        }
    }

    @Override
    public int broadcastMessage(String message) {
        // The message is printed once to the console rather than delivered to each online player's
        // chat as in Bukkit.
        System.out.println("[Broadcast] " + message);
        return online.size();
    }

    @Override
    public PluginManager getPluginManager() {
        return plugins;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped here, while in Bukkit the new inventory's holder is that owner.
        return new StandinInventory(size, title);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[Console] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}

/*
 * Handles the "battleroyale" command, which lets a player with the "battleroyale.setup" permission
 * append the item in their hand to the config's "Items" list. The entry is written as
 * "MATERIAL:data:amount", the format IngameManager splits when it fills loot chests. Non-players
 * and players without the permission get a language message instead. Any other arguments get the
 * help message.
 */
package net.torrator.battleroyale.commands;

import java.util.ArrayList;
import java.util.List;

import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.automated.Command;
import net.torrator.battleroyale.utils.file.Language;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BattleRoyaleCommand extends Command {

    public BattleRoyaleCommand() {
        super("battleroyale");
    }

    private Language language = Main.getInstance().getLanguage();

    @Override
    public void runCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(language.getMessage("CmdOnlyForPlayer", true));
            return;
        }

        Player p = (Player) sender;

        if (!p.hasPermission("battleroyale.setup")){
            p.sendMessage(Main.getInstance().getLanguage().getMessage("NoPermission", false).replace("%perm%", "battleroyale.setup"));
            return;
        }

        // Only a single "add" argument, in any case, stores an item; no arguments or extra
        // arguments fall through to the help message.
        if (args.length == 1 && args[0].equalsIgnoreCase("add")) {
            try {
                ItemStack i = p.getItemInHand();

                // An empty hand reports AIR as its type, so nothing is stored in that case.
                if (i.getData().getItemType().equals(Material.AIR)) {
                    p.sendMessage(language.getMessage("NoItemInHand", true));
                    return;
                }

                // Both branches write the full list back under "Items"; this one copies the
                // existing entries first so earlier items are kept. For example, holding 16 STONE
                // with data 0 appends "STONE:0:16".
                if (Main.getInstance().getConfigFile().getFileConfiguration().getStringList("Items").size() != 0) {
                    List<String> list = new ArrayList<>(Main.getInstance().getConfigFile().getFileConfiguration().getStringList("Items"));
                    list.add(i.getData().getItemType().toString().toUpperCase() + ":" + i.getData().getData() + ":" + i.getAmount());
                    Main.getInstance().getConfigFile().set("Items", list);

                } else {
                    List<String> list = new ArrayList<>();
                    list.add(i.getData().getItemType().toString().toUpperCase() + ":" + i.getData().getData() + ":" + i.getAmount());
                    Main.getInstance().getConfigFile().set("Items", list);
                }

                // The confirmation uses a different shape than the stored entry, e.g. "STONE:0
                // (16)".
                sender.sendMessage(language.getMessage("CommandSuccess", true).replace("%item%", i.getData().getItemType().toString().toUpperCase() + ":" +  i.getData().getData() + " (" + i.getAmount() + ")"));
            } catch (NullPointerException ex) {
                // A NullPointerException anywhere above is reported as CommandError, and nothing
                // is written if it happened before the set call.
                sender.sendMessage(language.getMessage("CommandError", true));
                ex.printStackTrace();
            }
        } else {
            sender.sendMessage(language.getMessage("CommandHelp", true));
        }
    }
}

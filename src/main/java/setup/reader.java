/*
 * Takes a per-player snapshot of eligible items in inventory slots 0 to 40 into the static
 * itemList, which GuiSetup.item pages through and the click handler treats as the open-GUI marker.
 * Each call replaces the player's previous list.
 */
package setup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class reader implements Listener{
	
	public static HashMap<Player, List<ItemStack>> itemList = new HashMap<>();

	public static void readInv(Player p){
		List<ItemStack> list = new ArrayList<ItemStack>();
		// Slots past the inventory's size throw and are skipped.
		for (int i  = 0; i <= 40; i++){
			ItemStack item;
			try {
				 item  = p.getInventory().getItem(i);
			} catch (ArrayIndexOutOfBoundsException e){
				continue;
			}
			// single, unstackable items only; 403 is the enchanted book
			if (item != null){
				if ((item.getMaxStackSize() <= 1) && item.getTypeId() != 403 && item.getAmount() == 1){
					list.add(item);
				}
			}
		}
		itemList.put(p, list);
	}

}

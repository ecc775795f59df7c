// The stand-in server (see the README): loads the plug-in and plays one player, one action per input line.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.milkbowl.vault.economy.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, ServicesManager {
	static final String USAGE = "actions: give MATERIAL [amount] | money N | level N | op | sneak | place X Y Z | break X Y Z | use X Y Z | click N | close | show";
	private final PrintStream out;
	private final ConsoleCommandSender console = message -> print("[console] " + message);
	private final Map<String, Block> blocks = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	public final Map<Player, Double> balances = new HashMap<>();
	public final StandInPlayer player = new StandInPlayer();
	public final Economy economy = new Economy() {
		public double getBalance(Player p) { return balances.getOrDefault(p, 0.0); }

		public EconomyResponse withdrawPlayer(Player p, double amount) {
			if (amount <= getBalance(p)) balances.put(p, getBalance(p) - amount);
			return new EconomyResponse();
		}
	};

	public StandInServer(PrintStream out) { this.out = out; }

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.start();
		server.print(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) server.act(line);
	}

	public void start() throws Exception {
		Bukkit.setServer(this);
		FileConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).newInstance();
		plugin.init(this, new File("plugins", yml.getString("name")));
		plugin.getDataFolder().mkdirs();
		plugin.onEnable();
	}

	public void act(String line) {
		String[] a = line.trim().split("\\s+");
		Event event = null;
		try {
			switch (a[0]) {
			case "give": give(Material.valueOf(a[1].toUpperCase()), a.length > 2 ? Integer.parseInt(a[2]) : 1); break;
			case "money": balances.put(player, Double.parseDouble(a[1])); break;
			case "level": player.level = Integer.parseInt(a[1]); break;
			case "op": player.op = !player.op; break;
			case "sneak": player.sneaking = !player.sneaking; break;
			case "place":
				Table table = new Table(a);
				if (!blocks.containsKey(table.key) && !(event = fire(new BlockPlaceEvent(table, player))).isCancelled()) blocks.put(table.key, table);
				break;
			case "break":
				String key = new Table(a).key;
				// as in the game, a cancelled left-click stops the breaking
				if (blocks.containsKey(key) && !(event = fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, blocks.get(key)))).isCancelled()
						&& !(event = fire(new BlockBreakEvent(blocks.get(key), player))).isCancelled()) blocks.remove(key);
				break;
			case "use":
				player.closeInventory(); // as the game's client does
				event = fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blocks.get(new Table(a).key)));
				break;
			case "click": event = click(Integer.parseInt(a[1])); break;
			case "close": player.closeInventory(); break;
			case "show": break;
			default: throw new IllegalArgumentException(a[0]);
			}
		} catch (RuntimeException e) {
			print(USAGE);
			return;
		}
		if (event != null && event.isCancelled()) print("cancelled");
		print("open: " + (player.view == null ? "none" : player.view.getTopInventory().getName()));
		if (player.view != null) list(player.view.getTopInventory());
		print("level: " + player.level + " money: " + balances.getOrDefault(player, 0.0));
		print("inventory:");
		list(player.inventory);
	}

	private void give(Material material, int amount) {
		for (int i = 0; i < 36 && amount > 0; i++) {
			if (player.inventory.getItem(i) != null) continue;
			player.inventory.setItem(i, new ItemStack(material, Math.min(amount, material.getMaxStackSize())));
			amount -= material.getMaxStackSize();
		}
	}

	private Event click(int slot) {
		Inventory inventory = player.inventory;
		if (player.view != null && slot < player.view.getTopInventory().getSize()) inventory = player.view.getTopInventory();
		else if (player.view != null) slot -= player.view.getTopInventory().getSize();
		ItemStack item = inventory.getItem(slot);
		return fire(new InventoryClickEvent(player, inventory, item == null ? new ItemStack(Material.AIR) : item));
	}

	private void list(Inventory inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item == null) continue;
			ItemMeta meta = item.getItemMeta();
			Object enchants = item.getType() == Material.ENCHANTED_BOOK ? ((EnchantmentStorageMeta) meta).getStoredEnchants() : item.getEnchantments();
			print("slot " + i + ": " + item.getType() + " x" + item.getAmount() + " name=" + (meta.hasDisplayName() ? meta.getDisplayName() : "") + " lore=" + meta.getLore() + " enchants=" + enchants);
		}
	}

	private void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	private Event fire(Event event) {
		callEvent(event);
		return event;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Takes public methods only and keys them by Method, so a second listener of the same
		// class replaces the first. Bukkit also registers non-public handlers and keeps every
		// listener.
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
		}
	}

	/** What a handler throws is printed as a console message, and the server goes on. */
	public void callEvent(Event event) {
		// Runs matching handlers in registration order, with no priorities; Bukkit orders them by
		// priority first.
		handlers.forEach((m, listener) -> {
			if (!m.getParameterTypes()[0].isInstance(event)) return;
			try {
				m.invoke(listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				console.sendMessage(m.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
			}
		});
	}

	/**
	 * Drops the listeners of every plugin and does nothing more; Bukkit also calls onDisable and
	 * unregisters only that plugin's listeners.
	 */
	public void disablePlugin(Plugin plugin) { handlers.clear(); }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return this; }
	public ServicesManager getServicesManager() { return this; }
	public Player getPlayer(UUID id) { return player.id.equals(id) ? player : null; }

	public Inventory createInventory(Player owner, int size, String title) {
		if (title.length() > 32) throw new IllegalArgumentException("Title over 32 characters, as on older servers: " + title);
		return new StandInInventory(title, size);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}

	static class Table implements Block {
		private final int x, y, z;
		final String key;

		Table(String[] a) {
			x = Integer.parseInt(a[1]);
			y = Integer.parseInt(a[2]);
			z = Integer.parseInt(a[3]);
			key = x + " " + y + " " + z;
		}

		public World getWorld() { return () -> "world"; }
		public int getX() { return x; }
		public int getY() { return y; }
		public int getZ() { return z; }
		public Material getType() { return Material.ENCHANTMENT_TABLE; }
	}

	static class StandInInventory implements Inventory {
		private final String name;
		private final ItemStack[] items;

		StandInInventory(String name, int size) {
			this.name = name;
			items = new ItemStack[size];
		}

		public String getName() { return name; }
		public int getSize() { return items.length; }
		public ItemStack getItem(int slot) { return items[slot]; }
		public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType() == Material.AIR ? null : item; }
	}

	public class StandInPlayer implements Player {
		public boolean op;
		private boolean sneaking;
		private int level;
		private InventoryView view;
		private final UUID id = UUID.randomUUID();
		private final StandInInventory inventory = new StandInInventory("Inventory", 41);

		public boolean isSneaking() { return sneaking; }
		public Inventory getInventory() { return inventory; }
		public InventoryView getOpenInventory() { return view; }
		public void sendMessage(String message) { print("[player] " + message); }
		public int getLevel() { return level; }
		public void setLevel(int level) { this.level = level; }
		/**
		 * Any permission equals the op flag; on Bukkit, attachments and permission defaults also
		 * decide.
		 */
		public boolean hasPermission(String name) { return op; }
		public UUID getUniqueId() { return id; }

		public InventoryView openInventory(Inventory inventory) {
			closeInventory();
			return view = new InventoryView(inventory);
		}

		public void closeInventory() {
			if (view == null) return;
			Inventory top = view.getTopInventory();
			// The view is cleared before the event fires, so a close handler finds no open view;
			// on Bukkit the closing view is still open during the event.
			view = null;
			callEvent(new InventoryCloseEvent(this, top));
		}
	}
}

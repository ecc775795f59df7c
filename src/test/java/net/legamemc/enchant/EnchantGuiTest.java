/*
 * Runs the plugin in StandInServer, where one player acts through text lines, and checks the text
 * that an action prints: the GUI and inventory listings, level and money, and console or player
 * messages. The server starts once, with a table at 0 64 0. Before each test the view is closed,
 * level and money are zeroed, slots 0 to 40 are emptied, op is cleared and Only-Admin is turned
 * off. Placed blocks and the saved config files carry over between tests.
 */
package net.legamemc.enchant;

import static org.junit.Assert.*;

import config.configvalue;
import java.io.*;
import java.util.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.junit.*;
import standin.StandInServer;

/** Drives the plug-in through the stand-in server with the README's actions. */
public class EnchantGuiTest {
	static final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	static final StandInServer server = new StandInServer(new PrintStream(buffer, true));
	/**
	 * Listing of a plain one-item diamond sword up to its enchants, which tests append, e.g. SWORD
	 * + "{DAMAGE_ALL=1}".
	 */
	static final String SWORD = "DIAMOND_SWORD x1 name= lore=[] enchants=";

	@BeforeClass
	public static void start() throws Exception {
		server.start();
		// Placed without op, so this table never enters the Enchant-Tables list.
		act("place 0 64 0");
	}

	@Before
	public void reset() {
		act("close", "level 0", "money 0");
		for (int i = 0; i <= 40; i++) server.player.getInventory().setItem(i, null);
		server.player.op = false;
		configvalue.pl.getConfig().set("Only-Admin", false);
	}

	/** What the last action printed. */
	static String act(String... lines) {
		for (String line : lines) {
			buffer.reset();
			server.act(line);
		}
		return buffer.toString();
	}

	@Test
	public void enablingSavesBothFilesAndHooksTheEconomy() {
		assertTrue(new File("plugins/EnchantGui/Enchantments.yml").isFile() && new File("plugins/EnchantGui/config.yml").isFile());
		assertSame(server.economy, EnchantGui.econ);
	}

	@Test
	public void aTableOpensTheGuiWithTheSingleUnstackableItems() {
		assertTrue(act("use 0 64 0").contains("slot 22: BARRIER x1 name=No item found"));
		// The sword must show in slot 10 while the 64 DIRT and the book must not; split keeps only
		// the text before the player's inventory.
		String gui = act("give DIRT 64", "give ENCHANTED_BOOK", "give DIAMOND_SWORD", "use 0 64 0").split("inventory:")[0];
		assertTrue(gui, gui.contains("open: Enchanting Table\n") && gui.contains("slot 10: " + SWORD));
		assertFalse(gui, gui.contains("slot 11:") || gui.contains("BARRIER"));
	}

	@Test
	public void pickingAnItemShowsItsBooksWithTheirCosts() {
		String out = act("give DIAMOND_SWORD", "money 250", "level 3", "use 0 64 0", "click 10");
		assertTrue(out, out.contains("open: Enchanting diamond sword \n") && out.contains("slot 13: " + SWORD));
		assertTrue(out, out.contains("slot 28: ENCHANTED_BOOK x1 name= lore=[Cost: 100 money and 1 levels, You have: 250.0 money and 3 levels] enchants={DAMAGE_ALL=1}\nslot 35"));
		// The shortened title 'Enchanting chainmail chestplat' has 30 characters, within
		// createInventory's 32-character limit.
		assertTrue(act("give CHAINMAIL_CHESTPLATE", "use 0 64 0", "click 11").contains("open: Enchanting chainmail chestplat\n"));
	}

	@Test
	public void clickingABookChargesAndEnchantsTheItemAndFreesTheClicks() {
		String out = act("give DIRT", "give DIAMOND_SWORD", "money 250", "level 3", "use 0 64 0", "click 10", "click 28");
		// Trace: money 250 - 100 = 150.0 and level 3 - 1 = 2. The view is closed, and the sword
		// behind the DIRT now holds DAMAGE_ALL=1.
		assertTrue(out, out.endsWith("open: none\nlevel: 2 money: 150.0\ninventory:\nslot 0: DIRT x1 name= lore=[] enchants={}\nslot 1: " + SWORD + "{DAMAGE_ALL=1}\n"));
		assertFalse(act("click 0").contains("cancelled"));
	}

	@Test
	public void aShortfallSendsItsMessageAndChangesNothing() {
		String out = act("give DIAMOND_SWORD", "money 99", "level 3", "use 0 64 0", "click 10", "click 28");
		// 99 is one short of the 100 cost, so money, level and sword stay unchanged.
		assertTrue(out, out.startsWith("[player] You do not have enough money.") && out.endsWith("level: 3 money: 99.0\ninventory:\nslot 0: " + SWORD + "{}\n"));
		// The GUI is still open, so click 28 tries the same book again, this time failing on level
		// 0.
		out = act("money 100", "level 0", "click 28");
		assertTrue(out, out.startsWith("[player] You do not have enough levels.") && out.endsWith("0 money: 100.0\ninventory:\nslot 0: " + SWORD + "{}\n"));
	}

	@Test
	public void levelsAboveVanillaAreSoldUpToMaxLevelAndNoFurther() {
		act("give DIAMOND_SWORD", "money 2000", "level 20");
		server.player.getInventory().getItem(0).addUnsafeEnchantments(Collections.singletonMap(Enchantment.getByName("DAMAGE_ALL"), 5));
		assertTrue(act("use 0 64 0", "click 10", "click 28").endsWith(SWORD + "{DAMAGE_ALL=6}\n"));
		String out = act("use 0 64 0", "click 10", "click 28");
		assertTrue(out, out.contains("open: Enchanting") && out.contains("[Maximum level reached] enchants={DAMAGE_ALL=6}"));
	}

	@Test
	public void aMissingOrInvalidCostGivesTheErrorLoreAndAConsoleLine() {
		// Takes the level-1 DIG_SPEED cost out of the in-memory Enchantments.yml; a later set puts
		// the key back.
		configvalue.enchantments.set("Enchantments.Cost.DIG_SPEED.1", null);
		String missing = act("give DIAMOND_PICKAXE", "use 0 64 0", "click 10");
		configvalue.enchantments.set("Enchantments.Cost.DIG_SPEED.1", "100 , one");
		String invalid = act("use 0 64 0", "click 10");
		configvalue.enchantments.set("Enchantments.Cost.DIG_SPEED.1", "100 , 1");
		assertTrue(missing, missing.startsWith("[console] DIG_SPEED level: 1 is not found in Enchantments.yml!"));
		assertTrue(invalid, invalid.startsWith("[console] DIG_SPEED level cost is not valid!") && invalid.contains("[Error, please check console]"));
	}

	@Test
	public void withOnlyAdminOnlyTablesPlacedByAnAdminOpenTheGui() {
		configvalue.pl.getConfig().set("Only-Admin", true);
		// op toggles: 1 64 1 is placed without op, 2 64 2 is placed with it, and op ends off.
		act("place 1 64 1", "op", "place 2 64 2", "op");
		assertTrue(act("use 1 64 1").contains("open: none"));
		assertTrue(act("use 2 64 2").contains("open: Enchanting Table"));
		assertEquals(Arrays.asList("world-2-64-2"), YamlConfiguration.loadConfiguration(new File("plugins/EnchantGui/config.yml")).getStringList("Enchant-Tables"));
	}

	@Test
	public void breakingAListedTableNeedsThePermission() {
		// Placed with op, so the table is listed; op is off again for the refused break.
		act("op", "place 3 64 3", "op");
		assertTrue(act("break 3 64 3").startsWith("[player] You do not have permission.\ncancelled\n"));
		act("op", "break 3 64 3");
		assertFalse(event.PlaceBreakEvent.enchantTableList().contains("world-3-64-3"));
	}

	@Test
	public void theSecondPageStartsRightAfterThe28ItemsOfTheFirst() {
		// With a stack size of 1, the 28 swords take 28 slots and fill page one up to GUI slot 43.
		String out = act("give DIAMOND_SWORD 28", "give BOW 2", "use 0 64 0");
		assertTrue(out, out.contains("slot 43: DIAMOND_SWORD") && out.contains("53: ARROW x1 name=Next page"));
		out = act("click 53").split("inventory:")[0];
		assertTrue(out, out.contains("slot 11: BOW") && !out.contains("slot 12:") && out.contains("45: ARROW x1 name=Previous page"));
		assertTrue(act("click 45").contains("slot 43: DIAMOND_SWORD"));
		assertTrue(act("click 53", "click 11").contains("open: Enchanting bow \n"));
	}

	@Test
	public void closingTheGuiOrTheEnchantingInventoryFreesTheClicks() {
		act("give DIAMOND_SWORD", "use 0 64 0");
		assertTrue(act("click 54").contains("cancelled"));
		assertFalse(act("close", "click 0").contains("cancelled"));
		assertFalse(act("use 0 64 0", "click 10", "close", "click 0").contains("cancelled"));
	}
}

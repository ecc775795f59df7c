// Bukkit API stand-in.
package org.bukkit.event.block;

public class BlockPlaceEvent extends BlockEvent {
	/**
	 * Bukkit's constructor needs more arguments.
	 */
	public BlockPlaceEvent(org.bukkit.block.Block block, org.bukkit.entity.Player player) { super(block, player); }
}

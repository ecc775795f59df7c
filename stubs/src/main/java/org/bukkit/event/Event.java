// Bukkit API stand-in.
package org.bukkit.event;

/** Any event here can be cancelled; on a real server only the Cancellable ones. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}

// Vault API stand-in: the plug-in only keeps the answer.
package net.milkbowl.vault.economy;

public class EconomyResponse {
}

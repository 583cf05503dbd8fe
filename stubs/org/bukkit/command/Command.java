// Stand-in for the Bukkit API's org.bukkit.command.Command: the command being run.
package org.bukkit.command;

public class Command {
}

// Stand-in for Minecraft 1.10.2's CommandException: a command's failure, with a translation key as message.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... objects) {
        // The objects are dropped, unlike Minecraft, which keeps them.
        super(message);
    }
}

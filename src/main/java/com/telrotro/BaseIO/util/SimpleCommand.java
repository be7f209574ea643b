package com.telrotro.BaseIO.util;

import com.telrotro.BaseIO.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.ModContainer;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * A simple way to create commands from Java code.
 *
 */
public abstract class SimpleCommand implements ICommand {

    /**
     * Matches one parenthesised condition such as (a/b). It is used both to strip conditions from
     * completion tokens and to strip them from the generated usage.
     */
    private static final Pattern conditionPattern = Pattern.compile("\\([^)]+\\)");
    private static final String[] EMPTYARR = new String[0];
    private final List<List<Completion>> completions = new ArrayList<>();
    /**
     * List of command names, starting with the main command name and then the aliases.
     */
    private final List<String> commandNames;
    /**
     * The options for this command specified in {@link SimpleCommand#getOptions()},
     * prefixed with "-"
     */
    private final Map<String, String[]> defOptions;
    /**
     * The mod that created this command
     */
    private final ModContainer creator;
    private final String defaultCommandUsage;

    /**
     * A constructor for creating a new command.
     */
    public SimpleCommand() {
        // commandNames(), tabCompletions() and getOptions() are called from this constructor,
        // before any subclass field initialiser has run. Their results must therefore not depend
        // on subclass fields.
        this.commandNames = Utils.orDefault(this.commandNames(), Collections.emptyList());
        // Keys are case-insensitive, so -T and -t look up the same option. Two declared options
        // that differ only in case collapse into one entry.
        defOptions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        creator = Utils.getMod(Utils.getCaller(SimpleCommand.class.getName()));
        String sCompletions = tabCompletions();

        if (sCompletions != null && !sCompletions.isEmpty()) {
            // Spaces separate argument positions, and | separates alternatives at one position.
            for (String sTab : sCompletions.split(" ")) {
                List<Completion> result = new ArrayList<>();
                for (String s : sTab.split("\\|")) {
                    result.add(new Completion(s));
                }
                completions.add(result);
            }
        }

        defOptions.putAll(getOptions().entrySet()
                .stream()
                .collect(Collectors.toMap(e -> '-' + e.getKey(), e -> Utils.orDefault(e.getValue(), EMPTYARR))));
        // Example: name "give", tabCompletions "%p %d,all" and option "t" -> {"time"} give "/give
        // <player> <dimension|all>\n-t time". %p and %d are replaced before every remaining % is
        // removed, so a custom tag %x shows as x. The option lines come from a set, so their order
        // is not fixed.
        defaultCommandUsage = '/' + func_71517_b() + ' ' + String.join(" ", completions.stream()
                .map(l -> '<' + String.join("|", l.stream().map(Completion::toString).collect(Collectors.toList())) + '>')
                .collect(Collectors.toList()))
                .replaceAll(conditionPattern.pattern(), "")
                .replace("%p", "player")
                .replace("%d", "dimension")
                .replace("%", "") + '\n' + String.join("\n", defOptions.entrySet().stream()
                .map(e -> e.getKey() + ' ' + String.join(" ", e.getValue()))
                .collect(Collectors.toSet()));
    }

    /**
     * Gets the name of the command.
     * @return The name of the command.
     */
    @Override
    @Nonnull
    public String func_71517_b() {
        // Returns an empty string when no names are given.
        return commandNames.size() == 0 ? "" : commandNames.get(0);
    }

    /**
     * Gets the command aliases of the command.
     * Please note that these are returned as an immutable list.
     * @return The immutable list of command aliases
     */
    @Nonnull
    @Override
    public List<String> func_71514_a() {
        // subList is a view backed by the list from commandNames(), not a copy.
        return commandNames.size() < 2 ? Collections.emptyList() : commandNames.subList(1, commandNames.size());
    }

    /**
     * The command usage that is displayed when the usage is run with insufficient parameters
     * or the user doesn't have enough permission.
     * The value of {@link SimpleCommand#commandUsage} is translated.
     * If no translation can be retrieved, a generated usage is returned.
     * @return The usage to display
     */
    @Override
    @Nonnull
    public String func_71518_a(@NotNull ICommandSender sender) {
        String commandusage = commandUsage(sender);
        String result;

        // A null usage key skips translation and goes straight to the generated text.
        if (commandusage == null) {
            result = "";
        } else {
            result = MessageUtils.getTranslation(MessageUtils.getSenderLanguage(sender), commandusage, creator);
        }

        // A translation equal to its key is treated as missing.
        if (result.isEmpty() || result.equals(commandusage)) {
            Logger.info("no translation or usage for command /" + func_71517_b() + ". Using generated version...");
            result = defaultCommandUsage;
        }

        return result;
    }

    /**
     * The usage of the command, used as translation key with the {@link MessageUtils} class.
     * Can return null to generate automatically
     *
     * @return the command usage
     */
    public abstract String commandUsage(ICommandSender sender);

    /**
     * List of the names of this command, including the main name and all the aliases.
     * @return The list of the command names.
     */
    public abstract List<String> commandNames();

    /**
     * Processes the arguments to split them up before submitting to run.
     */
    @Override
    public void func_184881_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender, @NotNull String[] args) throws CommandException {
        // Example with option "t" -> {"time"}: args [bob, -t, 5, -3] give arguments [bob, -3] and
        // options {-t: [5]}. A dash followed by a digit stays an argument so negative numbers pass
        // through, and so does a lone "-".
        List<String> arguments = new ArrayList<>();
        Map<String, String[]> options = new HashMap<>();
        String selOption = null;
        for (String s : args) {
            if (selOption != null) {
                String[] curr = options.getOrDefault(selOption, EMPTYARR);
                options.put(selOption, ArrayUtils.add(curr, s));
                // The option closes once it holds as many values as declared. If args run out
                // first, it keeps fewer.
                if ((curr.length + 1) == defOptions.get(selOption).length) {
                    selOption = null;
                }
            } else if (s.length() > 1 && s.charAt(0) == '-' && !Character.isDigit(s.charAt(1))) {
                // Unknown dash tokens are dropped and kept neither as argument nor as option. Keys
                // in options keep the spelling that was typed, so -T stays -T. That map is
                // case-sensitive even though this lookup is not.
                if (defOptions.containsKey(s)) {
                    if (defOptions.get(s).length == 0) options.put(s, EMPTYARR);
                    else selOption = s;
                }
            } else {
                arguments.add(s);
            }
        }

        run(sender, arguments.toArray(new String[arguments.size()]), options);
    }

    /**
     * Run the command,
     * the command user is stored in the sender argument.
     * @param sender the player or commandblock running the command
     * @param args the arguments the user passed to the command
     * @param options the options the user passed to the command
     */
    public abstract void run(ICommandSender sender, String[] args, Map<String, String[]> options);

    /**
     * The sender's permission to use this command class.
     * @param sender the sender to check
     * @return whether the sender is allowed to use the command.
     */
    @Override
    public abstract boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender);

    /**
     * Compiles a list of possible completions for the current situation.
     */
    @Override
    @Nonnull
    public List<String> func_184883_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender, @NotNull String[] args, BlockPos pos) {
        List<String> result = new ArrayList<>();
        String[] optionArgs;

        // Scans back for an option whose declared values still cover the last argument, then
        // offers only that value's name in parentheses. Example: "-t" -> {"time"} with args [-t,
        // ""]: at i = 0, 1 + 0 >= 1, so "(time)" is offered.
        for (int i = args.length - 2; i >= 0; i--) {
            optionArgs = defOptions.get(args[i]);

            if (optionArgs != null && (optionArgs.length + i) >= args.length - 1) {
                result.add('(' + optionArgs[args.length - i - 2] + ')');
                // The placeholder survives only while the typed text is empty or a prefix of it,
                // such as "(t".
                result.removeIf(s -> !s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()));
                return result;
            }
        }

        // This is the argument index with option tokens and their declared values subtracted. For
        // example, args [-t, 5, b] give 2 - (1 + 1) = 0.
        int position = args.length - 1;
        for (int i = 0; i < args.length - 1; i++) {
            optionArgs = defOptions.get(args[i]);
            if (optionArgs != null) position -= 1 + optionArgs.length;
        }
        if (position < completions.size()) {
            completions.get(position).forEach(c -> result.addAll(c.getCompletions(sender, args)));
        }

        List<String> argAsList = Arrays.asList(args);
        // Options already typed with the same spelling are not offered again. The contains check
        // is case-sensitive.
        result.addAll(defOptions.keySet()
                .stream()
                .filter(s -> !argAsList.contains(s))
                .collect(Collectors.toList()));
        result.removeIf(s -> !s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()));
        return result.size() == 0 ? Collections.emptyList() : result;
    }

    /**
     * All possible options to input.
     * @return a map where the key was the option passed,
     * and the array is all possible parameters after that.
     */
    @NotNull
    protected Map<String, String[]> getOptions() {
        return Collections.emptyMap();
    }


    /**
     * Returns all custom tab completions.
     * @param tag the custom tag to respond to
     * @param current The current command options that have been parsed so far
     * @param sender the sender that is tab-completing
     * @param args the argument index the sender is at
     * @return a collection of all parsed information
     * or null to skip
     */
    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
        return Collections.emptyList();

    }

    /**
     * The tab completions of the command.
     *
     * @return A tab completion represented as a string.
     * in the current format:<br><ul>
     * <li>Arguments are separated by spaces, | separates alternatives and , lists multiple possible options.
     * <li>A builtin is handled literally, with exceptions:
     * <li>%p will be replaced with all player names
     * <li>%d will be replaced with all dimension ID's
     * <li>%null returns no completions
     * <li>other tags starting with % are handled by {@link SimpleCommand#customTabCompletions}
     * <li>(a/b) means the completion is only offered if a or b was already typed.
     * </ul>
     */
    protected abstract String tabCompletions();

    @Contract(value = "_, _ -> false", pure = true)
    @Override
    public boolean func_82358_a(@NotNull String[] args, int p_82358_2_) {
        return false;
    }

    @Override
    public int compareTo(@NotNull ICommand o) {
        return 0;
    }

    /**
     * One alternative at an argument position. For example, "a,b(x/y)(z)" gives completions [a, b]
     * and conditions [[x, y], [z]].
     */
    private class Completion {

        final List<String[]> conditions = new ArrayList<>();
        final String[] completions;

        private Completion(String data) {
            Matcher m = SimpleCommand.conditionPattern.matcher(data);
            while (m.find()) {
                conditions.add(m.group().substring(1, m.group().length() - 1).split("/"));
            }
            data = data.replaceAll(SimpleCommand.conditionPattern.toString(), "");
            completions = data.split(",");
        }

        /**
         * Every condition group must pass (AND), and a group passes when any one of its
         * alternatives appears exactly among args (OR). Alternatives are expanded first, so a %p
         * condition passes once any online player's name has been typed.
         */
        public boolean matches(ICommandSender sender, String[] args) {
            List<String> argsAsList = Arrays.asList(args);
            for (String[] andCondition : conditions) {
                boolean passed = false;
                for (String orCondition : parseCompletion(andCondition, sender, args)) {
                    if (argsAsList.contains(orCondition)) {
                        passed = true;
                        break;
                    }
                }
                if (!passed) {
                    return false;
                }
            }
            return true;
        }

        public List<String> getCompletions(ICommandSender sender, String[] args) {
            if (matches(sender, args)) {
                return parseCompletion(completions, sender, args);
            }

            return Collections.emptyList();
        }

        @NotNull
        private List<String> parseCompletion(String[] completionBlock, ICommandSender sender, String[] args) {
            List<String> result = new ArrayList<>();
            for (String completion : completionBlock) {
                // %p, %d and %null are matched in any case. Other tags are passed on without the %
                // and in their original case, together with the list built so far.
                if (completion.charAt(0) == '%') {
                    Collection<String> custom;

                    switch (completion.toLowerCase()) {
                        case "%p":
                            result.addAll(PlayerUtils.getOnlinePlayerList());
                            break;
                        case "%d":
                            result.addAll(Arrays.stream(DimensionManager.getStaticDimensionIDs())
                                    .map(Object::toString)
                                    .collect(Collectors.toList()));
                            break;
                        case "%null":
                            // %null discards what earlier tokens added and ends the block.
                            return Collections.emptyList();
                        default:
                            custom = customTabCompletions(completion.substring(1), result, sender, args);
                            if (custom != null) {
                                result.addAll(custom);
                            }
                            break;
                    }
                } else {
                    result.add(completion);
                }
            }
            return result;
        }

        @Override
        public String toString() {
            return String.join("|", completions);
        }
    }
}

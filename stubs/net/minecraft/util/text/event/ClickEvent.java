// Stand-in for Minecraft 1.10.2's ClickEvent: what clicking a chat component does.
package net.minecraft.util.text.event;

public class ClickEvent {
    public enum Action { OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND }

    private final String value;

    public ClickEvent(Action action, String value) {
        // The action is dropped here; Minecraft keeps it.
        this.value = value;
    }

    public String func_150668_b() {
        return value;
    }
}

/*
 * Builds chest-style menus from item and callback pairs, and chat messages with clickable options.
 * A menu's items fill slots in order after an optional back button, and clicking a slot runs its
 * callback with the player, the menu and the extra arguments given to display. A menu opened from
 * another menu shares that menu's history list, so the back button can reopen earlier containers
 * with their old arguments. Chat options carrying a Runnable are kept in a static list and reached
 * through a command that carries the Runnable's index.
 */
package com.telrotro.BaseIO.util;

import com.google.common.collect.Iterators;
import com.telrotro.BaseIO.util.functions.TriConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javafx.util.Pair;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.event.ClickEvent;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class CommunicationUtils {

    public static class InventoryMenu extends InventoryBasic {

        /**
         * Shared by every menu unless a subclass overrides getBackButton.
         */
        private static final ItemStack backButton = new DisplayStackGen(Blocks.field_150357_h)
                .name("back")
                .tooltip("return to the last menu")
                .gen();

        public final boolean doBackButton;
        public Pair<ItemStack, TriConsumer<EntityPlayerMP, InventoryMenu, Object[]>>[] items;

        @SafeVarargs
        public InventoryMenu(String title, boolean hasBackButton, Pair<ItemStack, TriConsumer<EntityPlayerMP, InventoryMenu, Object[]>>... items) {
            // Size is rounded up to whole rows of nine: a back button plus 10 items needs 11
            // slots, so ceil(11 / 9) = 2 rows, giving 18 slots.
            super(title, true, ((int) Math.ceil(((double) (hasBackButton ? 1 : 0) + items.length) / 9)) * 9);

            doBackButton = hasBackButton;
            this.items = items;

            if (hasBackButton) this.func_70299_a(0, getBackButton());
            for (int i = 0; i < items.length; i++) {
                Pair<ItemStack, TriConsumer<EntityPlayerMP, InventoryMenu, Object[]>> pair = items[i];
                if (pair != null) {
                    // Items shift one slot right when slot 0 holds the back button; null pairs
                    // leave their slot empty.
                    this.func_70299_a(i + (hasBackButton ? 1 : 0), pair.getKey());
                }
            }
        }

        public InventoryMenu(String title, boolean hasBackButton, Iterator<Pair<ItemStack, TriConsumer<EntityPlayerMP, InventoryMenu, Object[]>>> items) {
            this(title, hasBackButton, Iterators.toArray(items, Pair.class));
        }

        protected ItemStack getBackButton() {
            return backButton;
        }

        public void display(EntityPlayerMP player, Object... extra) {
            display(player, true, extra);
        }

        private void display(EntityPlayerMP player, boolean addPrevious, Object[] extra) {
            CustomContainer customContainer = new CustomContainer(player, this, extra);
            // History is kept only when this menu has a back button and the player is already in
            // one of these containers; the new container reuses that container's list object
            // instead of copying it.
            if (doBackButton && player.field_71070_bA instanceof CustomContainer) {
                CustomContainer c = (CustomContainer) player.field_71070_bA;
                customContainer.lastContainers = c.lastContainers == null ? new ArrayList<>() : c.lastContainers;
                // Going back passes false, so the reopened container is not pushed onto the
                // history again.
                if (addPrevious)
                    customContainer.lastContainers.add(c);
            }
            player.func_71053_j();
            player.func_71117_bO();
            // The packet and the container installed below both take player.field_71139_cq as
            // their id, which keeps them paired.
            player.field_71135_a.func_147359_a(
                    new SPacketOpenWindow(
                            player.field_71139_cq,
                            "minecraft:container",
                            func_145748_c_(),
                            func_70302_i_()
                    )
            );
            player.field_71070_bA = customContainer;
            player.field_71070_bA.field_75152_c = player.field_71139_cq;
            player.field_71070_bA.func_75132_a(player);
        }

        public void update(InventoryMenu menu) {
            this.items = menu.items;
            this.func_110133_a(menu.func_70005_c_());

            // start from 1 (second item in list) if there is a back button
            for (int i = doBackButton ? 1 : 0; i < func_70302_i_(); i++) {
                ItemStack old = this.func_70301_a(i);
                // Slot i maps to item i - 1 when a back button occupies slot 0; slots past the new
                // item list are cleared.
                int index = doBackButton ? i - 1 : i;
                Pair<ItemStack, TriConsumer<EntityPlayerMP, InventoryMenu, Object[]>> item = index < items.length ? items[index] : null;

                if (item == null) {
                    if (this.func_70301_a(i) != null)
                        this.func_70299_a(i, null);
                    continue;
                }

                ItemStack now = item.getKey();
                // A slot is rewritten only when its item, damage value or tag differs; the slot
                // count never changes, so items beyond it are not shown.
                if (old == null ||
                                old.func_77973_b() != now.func_77973_b() ||
                                old.func_77952_i() != now.func_77952_i() ||
                                !Objects.equals(old.func_77978_p(), now.func_77978_p())
                ) this.func_70299_a(i, now);
            }
        }

        public class CustomContainer extends ContainerChest {

            private final InventoryMenu menu;
            private final Object[] args;
            public List<CustomContainer> lastContainers;

            public CustomContainer(EntityPlayer player, InventoryMenu menu, Object[] extra) {
                super(player.field_71071_by, menu, player);
                this.menu = menu;
                this.args = extra;
            }

            @Override
            public ItemStack func_184996_a(int slot, int dragType, ClickType clickTypeIn, EntityPlayer player) {
                // Clicks on slot -999, past the menu's slots or past the item list do nothing.
                if (slot == -999 || slot >= InventoryMenu.this.func_70302_i_() || slot >= (doBackButton ? 1 : 0) + items.length)
                    return null;

                if (doBackButton) {
                    if (slot == 0) {
                        if (lastContainers != null && !lastContainers.isEmpty()) {
                            // The most recent container is popped and redisplayed with its own
                            // extra arguments.
                            CustomContainer c = lastContainers.get(lastContainers.size() - 1);
                            lastContainers.remove(lastContainers.size() - 1);
                            c.menu.display((EntityPlayerMP) player, false, c.args);
                        }
                        return null;
                    }
                    slot = slot - 1;
                }

                Pair<ItemStack, TriConsumer<EntityPlayerMP, InventoryMenu, Object[]>> pair = InventoryMenu.this.items[slot];
                if (pair != null && pair.getValue() != null) {
                    // The callback receives the arguments given to display, so one menu can serve
                    // different contexts.
                    pair.getValue().accept((EntityPlayerMP) player, menu, args);
                }
                return null;
            }

            @Override
            public boolean func_75129_b(@NotNull EntityPlayer player) {
                return true;
            }
        }
    }

    public static final List<Runnable> clickEvents = new ArrayList<>();

    @SafeVarargs
    public static void clickEvent(ICommandSender player, String msg, Pair<String, ?>... options) {
        TextComponentString result = new TextComponentString(MessageUtils.getTranslation(player, msg, CommunicationUtils.class.getName()));
        for (Pair<String, ?> o : options) {
            TextComponentString option = new TextComponentString("\u00a7r" + MessageUtils.getTranslation(player, o.getKey(), CommunicationUtils.class.getName()));
            // Values that are neither a ClickEvent nor a Runnable give plain text with no click
            // action.
            if (o.getValue() instanceof ClickEvent)
                option.func_150256_b().func_150241_a(((ClickEvent) o.getValue()));
            else if (o.getValue() instanceof Runnable) {
                // The command carries the index the Runnable is about to get, e.g. 3 when three
                // are already stored; this method only ever adds to the list.
                option.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/baseio clickEventResult " + clickEvents.size()));
                clickEvents.add((Runnable) o.getValue());
            }
            result.func_150257_a(option);
        }

        player.func_145747_a(result);
    }
}

// Stand-in for Forge's event bus: what a mod registers on and what the game posts to.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * A Class registers its static @SubscribeEvent methods; any other object its instance ones.
     */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /**
     * Returns whether the event ended canceled.
     */
    boolean post(Event event);
}

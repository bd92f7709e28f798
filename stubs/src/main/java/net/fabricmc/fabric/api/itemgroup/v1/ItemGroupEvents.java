// Stands in for Fabric API's creative tab events (ItemGroupEvents), which can't be had here.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1792;
import net.minecraft.class_7706;

public final class ItemGroupEvents {
    private static final Map<class_7706, Event> EVENTS = new HashMap<>();

    public static Event modifyEntriesEvent(class_7706 tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event());
    }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    // Kept until the game builds the tab and calls the invoker
    public static final class Event {
        private final List<ModifyEntries> callbacks = new ArrayList<>();

        public void register(ModifyEntries callback) {
            callbacks.add(callback);
        }

        public ModifyEntries invoker() {
            return entries -> callbacks.forEach(callback -> callback.modifyEntries(entries));
        }
    }

    public static final class Entries {
        public final List<class_1792> items = new ArrayList<>();

        public void method_45421(class_1792 item) {
            items.add(item);
        }
    }
}

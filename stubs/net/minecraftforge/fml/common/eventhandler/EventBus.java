// Stand-in for Forge's EventBus: calls the @SubscribeEvent methods of the registered objects with the events posted.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                listeners.add(new Object[]{target, method});
            }
        }
    }


    /**
     * @return whether the event was canceled
     */
    public boolean post(Event event) {
        for (Object[] listener : listeners) {
            Method method = (Method) listener[1];
            // Handlers run in registration order even after a cancel; Forge orders by priority and
            // skips canceled events by default.
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener[0], event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Exception in the handler " + method, e.getCause());
                }
            }
        }
        return event.isCanceled();
    }
}

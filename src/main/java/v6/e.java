package v6;

/**
 * Second name of the default event bus handle; {@code e.c().g(event)} posts on the shared bus.
 */
public class e extends EventBus {
}

package reactive;

/**
 * RxJava's Scheduler under the name this package's callers use. One link of the alias chain
 * W4.h_2 -> ... -> rx.Scheduler (the IO scheduler's type) -> main-thread aliases -> HandlerScheduler.
 */
public abstract class WorkScheduler extends reactive.TaskScheduler {
}

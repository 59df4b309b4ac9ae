package app.refresh2;

public interface SimpleAction {

    /**
     * No-argument action; any outcome must be reported through side effects.
     */
    void execute();

}

package mvp;

import api.facade.ApiFacade;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of every presenter. The screen attaches itself once its view exists and detaches when the
 * view goes away, disposing {@link #disposable} at the same time, so requests still in flight never
 * call back into a dead screen.
 */
public class BasePresenter {

    /** The attached screen (an activity, fragment or dialog), or null while detached. */
    public Object view;

    /**
     * The same attached screen under the other names the request code reads it by: {@code owner}
     * and {@code context} are handed to the error step of a request chain, {@code activity} is
     * cast back to the screen by the result handlers.
     */
    public Object owner;
    public Object activity;
    public Object context;
    public Object appCompatActivity;

    /**
     * Backend access of this presenter. The request code hands it to the service factory under
     * each of these names; they are all the same object.
     */
    public final ApiFacade api = new ApiFacade();
    public final ApiFacade apiClass = api;
    public final ApiFacade apiClient = api;
    public final ApiFacade apiFactory = api;
    public final ApiFacade apiHolder = api;
    public final ApiFacade apiSource = api;
    public final ApiFacade apiProvider = api;
    public final ApiFacade client = api;
    public final ApiFacade model = api;
    public final ApiFacade repository = api;
    public final ApiFacade service = api;
    public final ApiFacade serviceClass = api;
    public final ApiFacade serviceType = api;
    public final ApiFacade presenter = api;

    /** Every subscription the presenter started; created with the first one. */
    public CompositeDisposable disposable;

    /** Binds the presenter to its screen. */
    public void attach(Object screen) {
        view = screen;
        owner = screen;
        activity = screen;
        context = screen;
        appCompatActivity = screen;
    }

    /** Unbinds the presenter from its screen; results that still arrive find no screen. */
    public void detach() {
        if (disposable != null) {
            disposable.dispose();
        }
        view = null;
        owner = null;
        activity = null;
        context = null;
        appCompatActivity = null;
    }

    /**
     * Keeps the subscription so that it is disposed with the presenter's others when the screen
     * detaches. Null is ignored.
     */
    public final void addDisposable(Disposable d) {
        if (d == null) {
            return;
        }
        if (disposable == null || disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
        disposable.add(d);
    }

    /** Same as {@link #addDisposable}, under the names some request code uses. */
    public final void subscribe(Disposable d) {
        addDisposable(d);
    }

    public final void addSubscription(Disposable d) {
        addDisposable(d);
    }

    public final void track(Disposable d) {
        addDisposable(d);
    }
}

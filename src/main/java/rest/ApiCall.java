package rest;

/** A call of a backend service method (as retrofit2.Call): it can be cancelled. */
public interface ApiCall extends http.Cancellable {
}

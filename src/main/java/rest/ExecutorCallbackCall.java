package rest;

import java.util.concurrent.Executor;

import http.HttpCall;

/**
 * An ApiCall whose callbacks are to run on executor (e.g. the main thread); delegate is the call
 * it stands for.
 */
public class ExecutorCallbackCall extends HttpCall implements ApiCall {
    public final Executor executor;
    public final ApiRequest call;

    public ExecutorCallbackCall(Executor executor, ApiRequest call) {
        super(call);
        this.executor = executor;
        this.call = call;
    }
}

package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One HTTP call. Over an okhttp3.Call it can be run (execute) or queued (enqueue, which reports
 * to an HttpCallback on OkHttp's thread); delegate is what cancel and isCanceled act on.
 */
public class HttpCall implements Cancellable {
    public final Cancellable delegate;
    private final Call call;

    public HttpCall(Call call) {
        this.call = call;
        this.delegate = new Cancellable() {
            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    /** A call that only wraps delegate (it cannot be run itself). */
    protected HttpCall(Cancellable delegate) {
        this.call = null;
        this.delegate = delegate;
    }

    public HttpResponse execute() throws IOException {
        if (call == null) {
            throw new IllegalStateException("This call wraps another call and cannot run itself");
        }
        return new HttpResponse(call.execute());
    }

    public void enqueue(HttpCallback callback) {
        if (call == null) {
            throw new IllegalStateException("This call wraps another call and cannot run itself");
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(HttpCall.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                callback.onResponse(HttpCall.this, new HttpResponse(response));
            }
        });
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }
}

/*
 * A multipurpose holder in which the int kind picks behaviour, and two untyped slots, value and
 * target, carry the objects each role needs. Those slots are cast back at every use, so a holder
 * built with the wrong objects throws ClassCastException. Roles include Gson object constructors
 * (kinds 2 to 4) and forwarding of API and HTTP callbacks. It also covers image loader helpers:
 * encoding, fetch callbacks, error checks and a grouped recently-used map of pooled keys. Further
 * roles are a semaphore-guarded decoder pool, a linked queue, a keyed lock registry, view binding
 * roots and click handlers. Only the constructors, getRoot, construct, toString and
 * onItemChildClick switch on kind; other methods depend only on what the slots hold.
 */
package com.tellario.vision.ui.article.fragment;

import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bumptech.glide.load.data.DataFetcher;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.FriendsMaterialBean;
import com.tellario.vision.ui.word.WordReviewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

import app.popup.TriggerAction;
import adapter.AdapterItemView;
import api.WordService;
import bitmap.BitmapResource;
import bitmap.ResourceEncoder;
import bitmap.Resettable;
import bitmap.UnlimitedByteArrayOutputStream;
import chain.QueueNode;
import app.article.dialog.DelegatingCallback;
import app.image.grid.ImageActionListener;
import app.dispatch.TaskDispatcher;
import encode.EncodeOptions;
import encode.EncodeStrategyProvider;
import encode.SourceKey;
import engine.Bound;
import engine.CacheKey;
import engine.DecodeCallback;
import engine.DecodeJob;
import engine.ResourceHolder;
import host.ActivityHolder;
import tasks.ListenWordTask;
import app.util.StringUtil2;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import json.ConstructorRegistry;
import json.DelegatingConstructor;
import listener.InputCallback;
import loader.LoadRequest;
import lock.LockEntry;
import lockpool.ObjectPool;
import rx.android.scheduler.HandlerScheduler;
import mainthread.MainThread;
import observer.LambdaObserver;
import operators.ObservableObserveOn;
import operators.ObservableOperator;
import pool.BitmapPool;
import pool.LinkedNode;
import pool.Poolable;
import progress.ProgressHelper;
import range.Marker;
import rest.ApiCall;
import rest.ApiCallback;
import rest.ApiErrorLogger;
import rest.ApiRequest;
import rest.ApiResponse;
import rest.CallAdapterFactory;
import rest.ExecutorCallbackCall;
import rx.Flowable;
import rx.Observable;
import rx.Scheduler;
import rxutil.RxHelper;
import schedulers.Schedulers;
import app.norlalio.ShareTargetListener;
import support.Checks;
import support.ErrorHolder;
import app.word.WordReviewCallback;
import app.word.WordReviewViewModel;
import app.word.adapter.SwipeMenuCallback;
import app.word.adapter.WordExpandAdapter;
import app.word.adapter.WordSwipeAdapter;

public final class TaggedDispatchHolder implements ShareTargetListener, TriggerAction, ObjectConstructor, ImageActionListener, InputCallback, DataFetcher.DataCallback, CallAdapterFactory, ApiCallback, HttpCallback, ViewBinding, EncodeStrategyProvider, Resettable {
    public final int kind;
    /**
     * Its meaning depends on the role: a sentinel list node, a semaphore, a queue head, a lock
     * map, a callback or a resource.
     */
    public Object value;
    public Object target;

    /**
     * Leaves value and target null, so only roles that fill them later or never read them can use
     * it.
     */
    public TaggedDispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedDispatchHolder(int kind, Object value, Object target, boolean flag) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Unlike the four-argument form, the first object goes to target and the second to value.
     */
    public TaggedDispatchHolder(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.value = obj2;
    }

    public TaggedDispatchHolder(int kind) {
        this.kind = kind;
        // Kind 12 builds a lock registry for releaseLock, and kind 14 builds a decoder pool with a
        // fair semaphore starting at zero permits. Every other kind gets an empty grouped map
        // whose sentinel node serves get, put, removeLast and toString.
        switch (this.kind) {
            case 12:
                value = new HashMap<>();
                target = new ObjectPool(1);
                return;
            case 14:
                // With zero permits, acquireDecoder blocks until releaseDecoder marks a decoder
                // free, so the decoder map must be seeded before acquiring.
                value = new Semaphore(0, true);
                target = new ConcurrentHashMap<Object, Object>();
                break;
            default:
                value = new LinkedNode(null);
                target = new HashMap<>();
                break;
        }
    }

    /**
     * Kind 3 asks the registered creators first and falls back to calling the given no-argument
     * constructor reflectively.
     */
    public TaggedDispatchHolder(ConstructorRegistry instanceCreators, Gson gson, Class<?> rawType, java.lang.reflect.Constructor constructor) {
        kind = 3;
        target = constructor;
        value = new DelegatingConstructor(instanceCreators, gson, rawType);
    }

    /**
     * Kind 4 asks the registered creators first and falls back to allocating the class without
     * running any constructor.
     */
    public TaggedDispatchHolder(ConstructorRegistry instanceCreators, Gson gson, Class<?> rawType) {
        kind = 4;
        target = rawType;
        value = new DelegatingConstructor(instanceCreators, gson, rawType);
    }

    public TaggedDispatchHolder(Marker start, Marker end) {
        kind = 18;
        // Throws IllegalArgumentException when the range would run backwards; equal offsets are
        // allowed.
        Preconditions.checkArgument(start.offset <= end.offset);
        value = start;
        target = end;
    }

    /**
     * With no executor the call is returned as is, so its callbacks run on whatever thread
     * completes it; otherwise they are routed through the executor.
     */
    @Override
    public Object wrap(ApiRequest call) {
        Executor executor = (Executor) target;
        return executor == null ? call : new ExecutorCallbackCall(executor, call);
    }

    @Override
    public Type getType() {
        return (Type) value;
    }

    /**
     * Expects value to be the caller's ApiCallback and target the request that parses the raw
     * response.
     */
    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ApiCallback callback = (ApiCallback) value;
        ApiRequest apiCall = (ApiRequest) target;
        ApiResponse t;
        try {
            t = apiCall.parse(response);
        } catch (Throwable e2) {
            ApiErrorLogger.log(e2);
            try {
                callback.onError(apiCall, e2);
                // Returning here keeps onSuccess from running after a parse failure. An exception
                // thrown by the callback itself is logged and swallowed so it never reaches the
                // HTTP layer.
                return;
            } catch (Throwable e4) {
                ApiErrorLogger.log(e4);
                e4.printStackTrace();
                return;
            }
        }
        // Callback exceptions are caught here too, so a failing onSuccess is not reported again as
        // an error.
        try {
            callback.onSuccess(apiCall, t);
        } catch (Throwable e5) {
            ApiErrorLogger.log(e5);
            e5.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException throwable) {
        try {
            ((ApiCallback) value).onError((ApiRequest) target, throwable);
        } catch (Throwable e2) {
            ApiErrorLogger.log(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Hops to the executor of the wrapping ExecutorCallbackCall so the user's callback runs there;
     * 22 and 21 tag the failure and success paths for TaskDispatcher.
     */
    @Override
    public void onError(ApiCall call, Throwable t) {
        ((ExecutorCallbackCall) target).executor.execute(new TaskDispatcher(this, (ApiCallback) value, 22, t));
    }

    @Override
    public void onSuccess(ApiCall call, ApiResponse response) {
        ((ExecutorCallbackCall) target).executor.execute(new TaskDispatcher(this, (ApiCallback) value, 21, response));
    }

    /**
     * The drawable's bitmap is rewrapped as a BitmapResource backed by the pool in value, so the
     * encoder in target sees a plain bitmap.
     */
    @Override
    public boolean encodeToFile(Object data, File file, EncodeOptions options) {
        ResourceHolder holder = (ResourceHolder) data;
        return ((ResourceEncoder) target).encodeToFile(new BitmapResource(((BitmapDrawable) holder.get()).getBitmap(), (BitmapPool) value), file, options);
    }

    @Override
    public int getEncodeStrategy(EncodeOptions options) {
        return 2;
    }

    @Override
    public View getRoot() {
        // Kind 19 is the only one whose root is a relative layout; every other kind expects a
        // linear layout in value.
        switch (kind) {
            case 19:
                return (ShapeRelativeLayout) value;
            default:
                return (ShapeLinearLayout) value;
        }
    }

    @Override
    public Object construct() {
        Object obj;
        switch (kind) {
            case 2:
                return ((InstanceCreator) value).createInstance((java.lang.reflect.Type) target);
            // A null from the creators means none applies, so the constructor is invoked.
            // InvocationTargetException is unwrapped so the constructor's own exception becomes
            // the cause.
            case 3:
                Constructor constructor = (Constructor) target;
                obj = ((DelegatingConstructor) value).construct();
                if (obj == null) {
                    try {
                        // A null varargs array counts as no arguments for Constructor.newInstance.
                        obj = constructor.newInstance(null);
                    } catch (InstantiationException e1) {
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e1);
                    } catch (InvocationTargetException e2) {
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
                    } catch (IllegalAccessException e3) {
                        throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e3);
                    }
                }
                return obj;
            default:
                Class<?> rawType = (Class<?>) target;
                obj = ((DelegatingConstructor) value).construct();
                if (obj == null) {
                    try {
                        // Allocating without a constructor leaves fields at their defaults, and
                        // any failure here is turned into a RuntimeException that names the type.
                        return UnsafeAllocator.INSTANCE.newInstance(rawType);
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator" + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                    }
                }
                return obj;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 11:
                // Walks the circular list from the entry after the sentinel back round to it,
                // printing each key with its stored value count. For example, A with 3 values then
                // B with none gives "GroupedLinkedMap( {A:3}, {B:0} )".
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                LinkedNode head = (LinkedNode) value;
                LinkedNode current = head.next;
                boolean hadAtLeastOneItem = false;
                while (!current.equals(head)) {
                    hadAtLeastOneItem = true;
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList arrayList = current.list;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");

                    current = current.next;
                }
                if (hadAtLeastOneItem) {
                    // Drops the trailing ", " only when at least one entry was written; an empty
                    // map prints "GroupedLinkedMap(  )".
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onShareTargetSelected(int position) {
        // Position 1 shares the downloaded file to a WeChat chat; any other position only shows a
        // toast about where the file was saved.
        ArticleReadTextbookFragment fragment = (ArticleReadTextbookFragment) this.target;
        if (position == 1) {
            String str = (String) this.value;
            File file = new File(str);
            String uri = null;
            // A missing file leaves the URI null, yet the share request is still sent with that
            // null path.
            if (file.exists()) {
                Uri uriForFile = FileProvider.getUriForFile(fragment.context, "com.tellario.vision.provider", file);
                // The content URI from FileProvider is unreadable to another app until this grant
                // is made to the WeChat package.
                fragment.context.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = uriForFile.toString();
            }
            WXFileObject wXFileObject = new WXFileObject();
            //设置路径
            wXFileObject.filePath = uri;
            wXFileObject.fileData = null;
            //创建SendMessageToWX.Req请求体，并将请求体中的mediaObject设置为我们刚才创建的多媒体数据对象
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = wXFileObject;
            wxMediaMessage.title = file.getName();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, so two shares started
            // in the same millisecond would share an id.
            req.transaction = String.valueOf(System.currentTimeMillis());  //创建唯一标识
            req.scene = SendMessageToWX.Req.WXSceneSession;  //设置分享到会话界面
            req.message = wxMediaMessage;  //将上面的wxMediaMessage赋值给这个SendMessageToWX.Req请求体
            //使用本地保存的IWXAPI wxAPI 来调用sendReq方法完成分享操作
            fragment.wxApi.sendReq(req);
            ProgressHelper.dismiss();
        } else {
            fragment.showToast("文件已保存至设备Download/SNHQSY");
        }
    }

    /**
     * Deletes the study log entries for the ids in value. The request runs on the background
     * scheduler and delivers results on the main thread, with a progress dialog shown first.
     */
    @Override
    public void onTrigger() {
        WordReviewActivity wordReviewActivity = (WordReviewActivity) target;
        String ids = (String) value;
        int id = WordReviewActivity.DEFAULT_VALUE;
        ProgressHelper.show(wordReviewActivity);
        WordReviewViewModel vm = (WordReviewViewModel) wordReviewActivity.presenter;
        AbstractMap map = new mine.ParamMap();
        map.put("ids", ids);
        // isLoading is read now, before the request starts, and handed to the success callback.
        boolean isLoading = wordReviewActivity.isLoading;
        Observable<BaseResponse<Void>> request = ((WordService) androidx.constraintlayout.core.motion.key.b_2.h(vm.api)).deleteWordsStudyLog(map);
        Object owner = vm.owner;
        Scheduler background = Schedulers.BACKGROUND;
        ObservableOperator subscribed = RxHelper.subscribeOn(background, "scheduler is null", request, background);
        HandlerScheduler mainScheduler = MainThread.SCHEDULER;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        // Guards the observeOn buffer size, which must be positive; otherwise an
        // IllegalArgumentException is thrown before subscribing.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
        DelegatingCallback onSubscribe = new DelegatingCallback(owner, 4);
        Observable withSubscribe = new ObservableOperator(observed, onSubscribe, 0);
        WordReviewCallback onSuccess = new WordReviewCallback(vm, ids, isLoading);
        WordReviewCallback onFailure = new WordReviewCallback(vm, 2);
        LambdaObserver observer = new LambdaObserver(onSuccess, onFailure);
        withSubscribe.subscribe(observer);
        // Registering the observer with the view model ties the request to its disposables, so
        // they can cancel it together.
        vm.addDisposable(observer);
    }

    @Override
    public void onDataReady(Object resource) {
        // A callback is acted on only if its request is still the job's current one; results from
        // a superseded request are dropped.
        DecodeJob job = (DecodeJob) target;
        LoadRequest request = (LoadRequest) value;
        LoadRequest current = job.currentRequest;
        if (current != null && current == request) {
            DecodeJob sameJob = (DecodeJob) target;
            LoadRequest loadData = (LoadRequest) value;
            Bound strategy = sameJob.helper.strategy;
            // Data that is null, or whose source the strategy will not cache, goes straight to the
            // callback. Otherwise it is kept on the job and work is rescheduled so the caching
            // path handles it.
            if (resource == null || !strategy.canCache(loadData.fetcher.getDataSource())) {
                DecodeCallback callback = sameJob.callback;
                SourceKey key = loadData.key;
                DataFetcher fetcher = loadData.fetcher;
                callback.onDataFetched(key, resource, fetcher, fetcher.getDataSource(), sameJob.key);
            } else {
                sameJob.cachedValue = resource;
                sameJob.callback.reschedule(2);
            }
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        DecodeJob job = (DecodeJob) target;
        LoadRequest request = (LoadRequest) value;
        LoadRequest current = job.currentRequest;
        // Uses the same staleness check as onDataReady, so only the current request's failure is
        // reported.
        if (current != null && current == request) {
            DecodeJob sameJob = (DecodeJob) target;
            LoadRequest loadData = (LoadRequest) value;
            DecodeCallback callback = sameJob.callback;
            CacheKey key = sameJob.key;
            DataFetcher fetcher = loadData.fetcher;
            callback.onDataFailed(key, e, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public void onItemChildClick(AdapterItemView baseMessageView, View view, int position) {
        // Kind 7 uses the binding adapter position and skips NO_POSITION or indexes past the item
        // list. Other kinds pass the layout position to the swipe adapter's listener without a
        // range check.
        switch (kind) {
            case 7:
                BaseViewHolder holder = (BaseViewHolder) value;
                int position2 = holder.getBindingAdapterPosition();
                WordExpandAdapter wordExpandAdapter = (WordExpandAdapter) target;
                if (wordExpandAdapter.listener != null && position2 != RecyclerView.NO_POSITION && position2 < wordExpandAdapter.items.size()) {
                    wordExpandAdapter.listener.onItemSelected(position2);
                    return;
                }
                return;
            default:
                SwipeMenuCallback swipeMenuCallback = ((WordSwipeAdapter) target).actionListener;
                if (swipeMenuCallback != null) {
                    swipeMenuCallback.onItemAction(((BaseViewHolder) value).getLayoutPosition());
                    return;
                }
                return;
        }
    }

    @Override
    public void onSelect(int position) {

    }

    @Override
    public void onEdit(int position) {

    }

    @Override
    public void onDelete(int position) {
        // Opens a preview of the non-blank image URLs, starting at position translated into the
        // filtered list.
        FriendsMaterialBean friendsMaterialBean = (FriendsMaterialBean) value;
        ArrayList arrayList2 = new ArrayList<>();
        // For example, images [a, "", b] with position 2 give the list [a, b] and index 1, which
        // still points at b.
        int index = position;
        // Blank entries are skipped, and each one before position moves the index back so it
        // points into the shorter list the viewer gets.
        for (int i2 = 0; i2 < friendsMaterialBean.getImages_url().size(); i2++) {
            if (!StringUtil2.isBlank((String) friendsMaterialBean.getImages_url().get(i2))) {
                arrayList2.add(StringUtil2.toCloudUrl((String) friendsMaterialBean.getImages_url().get(i2)));
            } else if (i2 < position) {
                index--;
            }
        }
        ListenWordTask.openPreview(index, ((ActivityHolder) target).activity, arrayList2);
    }

    /**
     * Expects target to hold an error recorded earlier. The bitmap goes back to the pool before
     * rethrowing, so the failed path does not hold on to it.
     */
    @Override
    public void writeBitmap(Bitmap bitmap, BitmapPool bitmapPool) {
        try {
            IOException error = ((ErrorHolder) target).error;
            if (error != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw error;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Because the cast to T is erased, a checked exception such as the IOException above leaves
     * without a throws clause. The RuntimeException return type lets callers write throw, but the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        T t = (T) th;
        throw t;
    }

    @Override
    public void reset() {
        // The position is set to the buffer length while holding the stream's own monitor.
        UnlimitedByteArrayOutputStream inputStream = (UnlimitedByteArrayOutputStream) value;
        synchronized (inputStream) {
            inputStream.position = inputStream.bytes.length;
        }
    }

    /**
     * Marks the given decoder as free again and returns its permit.
     */
    public static void releaseDecoder(TaggedDispatchHolder holder, BitmapRegionDecoder decoder) {
        // The decoder is matched by identity. An unknown decoder, or one already free, returns
        // without releasing a permit, so permits never outnumber decoders marked in use.
        synchronized (holder) {
            Iterator iterator = ((ConcurrentHashMap) holder.target).entrySet().iterator();
            Map.Entry entry;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                entry = (Map.Entry) iterator.next();
            } while (decoder != entry.getKey());
            if (!(Boolean) entry.getValue()) {
                return;
            }
            entry.setValue(Boolean.FALSE);
        }
        ((Semaphore) holder.value).release();
    }

    /**
     * Waits for a permit and hands out the first decoder not in use.
     */
    public BitmapRegionDecoder acquireDecoder() {
        ((Semaphore) value).acquireUninterruptibly();
        // The permit is taken before entering the monitor, so a waiting thread does not hold the
        // lock releaseDecoder needs. Null is returned only if no entry is free even after a permit
        // was granted.
        BitmapRegionDecoder key;
        synchronized (this) {
            Iterator iterator = ((ConcurrentHashMap) target).entrySet().iterator();
            Map.Entry entry;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                entry = (Map.Entry) iterator.next();
            } while ((Boolean) entry.getValue());
            entry.setValue(Boolean.TRUE);
            key = (BitmapRegionDecoder) entry.getKey();
        }
        return key;
    }

    /**
     * The head is kept in value and the tail in target; both are null exactly when the queue is
     * empty.
     */
    public synchronized void enqueue(QueueNode node) {
        QueueNode tail = (QueueNode) target;
        if (tail != null) {
            tail.next = node;
            target = node;
        } else {
            if ((QueueNode) value != null) {
                // A head without a tail breaks that invariant, so the queue refuses to continue
                // rather than drop nodes.
                throw new IllegalStateException("Head present, but no tail");
            }
            target = node;
            value = node;
        }
        // Wakes any thread waiting on this holder's monitor for a node to arrive.
        notifyAll();
    }

    /**
     * Returns null on an empty queue, and clears the tail once the last node is taken so the next
     * enqueue resets both ends.
     */
    public synchronized QueueNode dequeue() {
        QueueNode head = (QueueNode) value;
        if (head != null && (value = head.next) == null) {
            target = null;
        }
        return head;
    }

    /**
     * Moves the entry for the key to the front and takes its last stored value.
     */
    public Object get(Poolable key) {
        // The map already holds a key equal to this one, so the passed key is recycled and the
        // stored one kept. A miss still creates an empty entry at the front.
        HashMap map = (HashMap) target;
        LinkedNode node = (LinkedNode) map.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            map.put(key, node);
        } else {
            key.recycle();
        }
        // Unlinks the entry from its current place, then splices it in right after the sentinel,
        // the most recently used end.
        LinkedNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        (node.next = (node.prev = (LinkedNode) value).next).prev = node;
        node.prev.next = node;
        ArrayList list = node.list;
        int size;
        if (list != null) {
            size = list.size();
        } else {
            size = 0;
        }
        // Values come off the end of the entry's list, so the last one put under a key is the
        // first returned.
        if (size > 0) {
            ArrayList values = node.list;
            size--;
            return values.remove(size);
        }
        return null;
    }

    /**
     * Stores a value under the key, appending a new entry at the back when the key is new.
     */
    public void put(Poolable key, Object item) {
        // A new entry is spliced in just before the sentinel, the least recently used end. An
        // existing entry keeps its place; only get moves entries.
        HashMap map = (HashMap) target;
        LinkedNode node = (LinkedNode) map.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            node.prev = node;
            LinkedNode head = (LinkedNode) value;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            map.put(key, node);
        } else {
            key.recycle();
        }
        if (node.list == null) {
            node.list = new ArrayList<>();
        }
        node.list.add(item);
    }

    /**
     * Decrements the count of threads interested in the key's lock. At zero the entry leaves the
     * map and goes back to the pool, which keeps at most 10 spare entries.
     */
    public void releaseLock(String safeKey) {
        LockEntry entry;
        synchronized (this) {
            entry = (LockEntry) ((HashMap) value).get(safeKey);
            Checks.checkNotNull(entry, "Argument must not be null");
            int interestedThreads = entry.interestedThreads;
            // A key with no entry fails the null check above; a count below 1 means release was
            // called more often than the lock was taken.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + entry.interestedThreads);
            }
            if ((entry.interestedThreads = interestedThreads - 1) == 0) {
                LockEntry removed = (LockEntry) ((HashMap) value).remove(safeKey);
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ObjectPool pool = (ObjectPool) target;
                synchronized (pool.queue) {
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }
        // The unlock happens after leaving the registry monitor, so other threads can reach the
        // map while this lock is released.
        entry.lock.unlock();
    }

    /**
     * Takes a value from the least recently used entry, dropping entries that are empty.
     */
    public Object removeLast() {
        // Scans from the least recently used end toward the front, returning the first value found
        // and null once it reaches the sentinel.
        LinkedNode head = (LinkedNode) value;
        LinkedNode last = head.prev;
        while (true) {
            boolean equals = last.equals(head);
            Object key = last.key;
            Object removed = null;
            if (equals) {
                return null;
            }
            ArrayList list = last.list;
            int size;
            if (list != null) {
                size = list.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                ArrayList values = last.list;
                size--;
                removed = values.remove(size);
            }
            if (removed != null) {
                return removed;
            }
            // An entry with no values is unlinked, removed from the map and its key recycled. For
            // example, an empty back entry B before A holding [x, y] drops B and returns y.
            LinkedNode prev = last.prev;
            prev.next = last.next;
            last.next.prev = prev;
            ((HashMap) target).remove(key);
            ((Poolable) key).recycle();
            // The removed node still points at its previous neighbour, so the scan continues from
            // there.
            last = last.prev;
        }
    }
}

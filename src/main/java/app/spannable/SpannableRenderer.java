/*
 * Holds four untyped slots whose contents depend on kind. Every method casts them without
 * checking, so a method only works on an instance of the matching kind. Kind 0 walks a commonmark
 * tree: visitNode dispatches each node by class to a NodeVisitor or descends into its children,
 * and renderNode attaches spans from the RendererTable to the SpannedBuilder in state. Kind 1 is a
 * view binding made by bind, and kind 3 wraps SharedPreferences, with removals staged until
 * flushPrefs commits them. Kind 5 tracks keyed references whose queue is drained on a background
 * thread into evictEntry on the main thread, and kind 6 assembles lists from an s6.b_2.
 */
package app.spannable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import callback.CancelAction;

import cache.BoundedCache;

import codec.StringUtils;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import o6.q_2;

import org.commonmark.node.Node;

import s0.a;
import s0.aa_2;

import storage.LruCache;
import storage.UnboundedCache;

/**
 * Serves several roles; the kind given to the constructors selects which one.
 */
public class SpannableRenderer implements ViewBinding {

    /**
     * The dedicated constructors set this to 0, 3 or 6, and the others set it to the value given.
     * bind uses 1, and the single-argument constructor does setup only for 5.
     */
    public final int kind;

    /**
     * Slot use by kind, as root/store/state/holder. Kind 0: render context, VisitorRegistry,
     * SpannedBuilder, visitor map. Kind 1: layout, message TextView, layout again, image view.
     * Kind 3: preferences name, SharedPreferences, pending editor, Context. Kind 5: executor,
     * HashMap of references, ReferenceQueue, with holder left unset by the constructor.
     */
    public Object root;

    public Object store;

    public Object state;

    public Object holder;

    /**
     * For the empty/error block (kind 1): its root and its message under the names the pages read
     * them by. Null for the other kinds.
     */
    public View overlay, errorLayout, layout, emptyLayout, emptyView, rootLayout, stateLayout, actionButton, cancelButton,
            contentLayout, errorMessage, messageView, messageText, text, stateText;

    /**
     * Used by bind. It also derives the view alias fields, which end up null when root or store is
     * not a View.
     */
    public SpannableRenderer(int kind, Object root, Object store, Object state, Object holder) {
        this.kind = kind;
        this.root = root;
        this.store = store;
        this.state = state;
        this.holder = holder;
        initViewAliases();
    }

    /**
     * Every block alias points at the same root view and every message alias at the same store
     * view, so they are interchangeable.
     */
    private void initViewAliases() {
        View block = root instanceof View ? (View) root : null;
        View message = store instanceof View ? (View) store : null;
        overlay = errorLayout = layout = emptyLayout = emptyView = rootLayout = stateLayout = actionButton = cancelButton = contentLayout = block;
        errorMessage = messageView = messageText = text = stateText = message;
    }

    /**
     * root is cast to the layout type for the kind, so it must hold a View of that type. For kinds
     * whose root is a String, an executor or a list, the cast throws ClassCastException.
     */
    @Override
    @NonNull
    public android.view.View getRoot() {

        switch (kind) {


            case 1:
                return (RelativeLayout)root;

            case 7:
                return (LinearLayout) root;

            case 8 :
                return (ShapeLinearLayout)root;

            default :
                return (android.widget.LinearLayout)root;
        }

    }

    /**
     * Kind 3 only. A missing preferences object, a missing entry and an empty value all yield the
     * empty string.
     */
    public String getString(@Nullable String key) {

        if(store == null ){
            return  "";
        }

        String country = ((SharedPreferences)this.store).getString(key, "");

        if(StringUtils.isEmpty(country)){
            return  "";
        }

        return  country;

    }

    /**
     * Kind 5. Wraps resource in an s0.c_2 registered with the queue in state and files it under
     * key in the map. This shares the object lock with the map removal in evictEntry.
     */
    public synchronized void addReference(q0.g_2 key, aa_2 resource) {

        s0.c_2 reference = new s0.c_2(key, resource, (ReferenceQueue) this.state);
        s0.c_2 previous = (s0.c_2) ((HashMap) this.store).put(key, reference);

        // A wrapper replaced for the same key has its d nulled and is cleared before being
        // dropped.
        if (previous != null) {
            previous.d = null;
            previous.clear();
        }
    }

    /**
     * root and store are replaced on every call: one-entry BoundedCaches, or UnboundedCaches when
     * isAdapter is true. state and holder are only filled when still null, so existing ones
     * survive repeated calls.
     */
    public void init(boolean isAdapter) {

        this.root = isAdapter ? new UnboundedCache() : new BoundedCache(1);

        this.store = isAdapter ? new UnboundedCache() : new BoundedCache(1);

        if (this.state == null) {
            this.state = new LruCache(1);
        }

        if (this.holder == null) {
            this.holder = new UnboundedCache();
        }

    }

    /**
     * Kind 3. Commits the removals staged in the editor, then, if preferences were loaded, reopens
     * them from the Context under the name in root. The editor stays in state, so later removals
     * reuse it.
     */
    public void flushPrefs() {

        System.currentTimeMillis();

        if(this.state != null) {
            ((SharedPreferences.Editor)this.state).commit();
        }

        if(this.store != null) {

            Context context = ((Context)this.holder);

            if(context != null){
                this.store = context.getSharedPreferences((String)this.root, 0) ;
            }
        }
    }

    /**
     * Kind 3. Stages removal of seq in an editor created lazily from the preferences. Empty keys
     * and the key "t" are ignored, and nothing is written until flushPrefs commits.
     */
    public void removePref(@NonNull String seq) {
        if(!(StringUtils.isEmpty(seq))&&(!seq.equals("t"))){
            if(this.state == null && this.store != null) {
                this.state = (((SharedPreferences)this.store).edit());
            }

            if(this.state != null) {

                ((SharedPreferences.Editor) this.state).remove(seq);

            }
        }

    }

    /**
     * Closes a block only when a sibling follows. The text first gets a line end if it lacks one,
     * then one more, so "abc" and "abc\n" both become "abc\n\n". The last child of a parent adds
     * nothing.
     */
    public void ensureBlockBreak(@NonNull Node n) {
        if (n.getNext() != null) {

            ensureNewline();

            ((SpannedBuilder)this.state).appendChar('\n');
        }

    }

    /**
     * Kind 5, run on the main thread. Under the lock it drops the map entry for ref.b. Only when
     * ref.c is set and ref.d still holds a resource does it wrap that resource in a new aa_2 and
     * pass it to holder's f outside the lock, so holder must already hold an s0.s_2 by then.
     */
    public void evictEntry(@NonNull s0.c_2 ref) {
        a resource;
        synchronized (this) {

            ((HashMap) this.store).remove(ref.b);

            if (!ref.c) {
                return;
            }

            resource = ref.d;

            if (resource == null) {
                return;
            }
        }

        aa_2 released = new aa_2(resource, true, false, ref.b, (s0.s_2) this.holder);

        ((s0.s_2) this.holder).f(ref.b, released);
    }

    /**
     * Clears each non-null slot, casting the slots to the cache types a fresh init(false) puts
     * there.
     */
    public void clearBuilders(){

        if(this.root != null) {
            ((BoundedCache)this.root).clear();
        }
        if(this.store != null) {
            ((BoundedCache)this.store).clear();
        }
        if(this.state != null) {
            ((LruCache)this.state).clear();
        }
        if(this.holder != null) {
            ((UnboundedCache)this.holder).clear();
        }
    }

    /**
     * Appends a line end unless the text is empty or already ends with one, so repeated calls add
     * at most one.
     */
    public void ensureNewline() {

        SpannedBuilder spannedBuilder = (SpannedBuilder)this.state;
        StringBuilder sb = spannedBuilder.text;

        if(sb.length() > 0) {

            char  charAt = sb.charAt(sb.length() - 1);

            if(!(('\n' == charAt))){
                spannedBuilder.appendChar('\n');
            }
        }
    }

    public int length() {

        SpannedBuilder spannedBuilder = (SpannedBuilder)this.state;

        return spannedBuilder.text.length();
    }

    /**
     * Looks up a NodeRenderer by the node's exact class in the RendererTable held in the render
     * context's f. Whatever it returns is attached from start to the builder's current length, so
     * start 3 with length 10 covers 3..10. A missing renderer, a negative start, or a start at or
     * past the length attaches nothing.
     */
    public void renderNode(@NonNull Node n, int start) {

        Class visitorType = n.getClass();
        A1.c_2 renderContext = (A1.c_2)this.root;

        NodeRenderer nodeRenderer = (NodeRenderer) ((RendererTable) renderContext.f).entries.get(visitorType);

        if ( nodeRenderer != null) {

            Object span = nodeRenderer.render(renderContext, ((VisitorRegistry)this.store));
            SpannedBuilder spannedBuilder = ((SpannedBuilder)this.state);
            StringBuilder sb = spannedBuilder.text;
            int length = sb.length();
            int length2 = sb.length();

            if(length > start && start >= 0 && length <= length2){
                SpannedBuilder.applySpan(spannedBuilder, span, start, length);
            }
        }

    }

    /**
     * Dispatch uses getClass, so a visitor registered for a superclass is not found. A node
     * without its own visitor is descended into, so its children are still visited.
     */
    public void visitNode(@NonNull Node n) {

        Map map = (Map)holder;
        Class visitorType = n.getClass();
        NodeVisitor visitor = (NodeVisitor)map.get(visitorType);

        if (visitor != null) {

            visitor.visit(this, n);
        } else {

            visitChildren(n);
        }
    }

    public void visitChildren(@NonNull Node parent) {

        for(Node child = parent.getFirstChild() ; child != null ; ) {
            // The next sibling is read before visiting, so iteration continues even if the visitor
            // unlinks or replaces the current child.
            Node next = child.getNext();
            visitNode(child);
            child = next;
        }

    }

    /**
     * Kind 3. Opens the preferences only when a Context is given; otherwise store stays null and
     * getString returns the empty string.
     */
    public SpannableRenderer(Context context, String title) {

        this.kind = 3;
        this.store = null;
        this.state = null;
        this.root = title;
        this.holder = context;

        if(context != null){
            this.store = context.getSharedPreferences(title, 0);
        }
    }

    /**
     * Only kind 5 gets any setup; every other value leaves all four slots null.
     */
    public SpannableRenderer(int kind) {

        this.kind = kind;

        switch (kind) {

            case 5 : {
                Executor executor = Executors.newSingleThreadExecutor(new s0.b_2());

                this.store = new HashMap<>();

                this.state = new ReferenceQueue<>();

                this.root = executor;

                // Releases entries whose references were cleared by the garbage collector
                executor.execute(new Runnable() {

                    @Override
                    public void run() {

                        // The worker blocks on the reference queue and handles one cleared
                        // reference per iteration until it is interrupted.
                        while(true) {
                            final s0.c_2 clearRef;
                            try {
                                clearRef = (s0.c_2) ((ReferenceQueue) SpannableRenderer.this.state).remove();
                            } catch (InterruptedException e) {
                                // Interruption ends the drain loop after restoring the thread's
                                // interrupt flag.
                                Thread.currentThread().interrupt();
                                return;
                            }

                            // Each cleared reference is handed to the main thread, so evictEntry
                            // and its call into holder run there.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {

                                    SpannableRenderer.this.evictEntry(clearRef);
                                }
                            });
                        }

                    }


                });
                return;
            }

            default :
                return;
        }

    }

    /**
     * Kind 6. root becomes cb.b's items followed by the o6.h_2.r entry for each class in cb.e.
     * state becomes a CancelAction(25), holder becomes cb.d, and store becomes cb.c.
     */
    public SpannableRenderer(s6.b_2 cb){

        this.kind = 6;

        ArrayList extraItems = cb.b ;

        Set types = cb.e ;

        LinkedHashSet defaults =  o6.h_2.q;

        ArrayList item = new ArrayList();
        item.addAll(extraItems);

        for(Class type : (Set<Class>) types) {
            item.add(o6.h_2.r.get(type));
        }

        this.root = item;

        this.state = new CancelAction(25);

        this.holder = cb.d;

        ArrayList data = (ArrayList)(this.store = cb.c);

        TaggedDispatchHolder taggedDispatchHolder = new TaggedDispatchHolder(9, data, Collections.EMPTY_MAP, false);

        new q_2(taggedDispatchHolder);

    }



    /**
     * Kind 0, the rendering setup that visitNode, renderNode and the text helpers rely on.
     */
    public SpannableRenderer(
        final A1.c_2 renderers,
        final VisitorRegistry map,
        final SpannedBuilder builder,
        final Map visitors,
        final TextConfig textConfig) {

            this.kind = 0;

            this.root = renderers;
            this.store = map;
            this.state = builder;
            this.holder = visitors ;
        }

    /**
     * Binds the empty/error block layout by looking up four children in turn. The first missing
     * child raises a NullPointerException naming its resource, and rootView must be a
     * RelativeLayout.
     */
    @NonNull
    public static SpannableRenderer bind(@NonNull final View rootView) {
        // missingId is moved forward before each lookup, so the exception names the child that
        // failed.
        int missingId = 2131296986;
        if (((TextView)ViewBindings.findChildViewById(rootView, 2131296986)) != null) {

            missingId = 2131296987;
            if (((AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131296987)) != null) {

                missingId = 2131296989;
                final TextView textView = (TextView)ViewBindings.findChildViewById(rootView, 2131296989);
                if (textView != null) {

                    final RelativeLayout relativeLayout = (RelativeLayout)rootView;
                    missingId = 2131296991;
                    final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131296991);
                    if (appCompatImageView != null) {
                        // root and state both get the layout, store gets the message text, and
                        // holder gets the last image view.
                        return new SpannableRenderer(
                                1,
                                relativeLayout,
                                textView,
                                relativeLayout,
                                appCompatImageView
                        );
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

package com.bumptech.glide.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** The state of Glide's RequestTracker under its renamed names: the requests of one manager. */
public final class p_2 {
    /** Every request (H0.e) of the manager, held weakly. */
    public final Set<Object> b = Collections.newSetFromMap(new WeakHashMap<>());
    /** Requests held back while the manager is paused, started again on resume. */
    public final List<Object> c = new ArrayList<>();
    /** Whether the manager is paused. */
    public boolean d;
}

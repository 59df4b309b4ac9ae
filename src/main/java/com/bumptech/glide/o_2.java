/*
 * Handles a connectivity callback, and does nothing when the flag is false. Holding the lock on c,
 * it walks the requests returned by r_2.f(b.b). Each request that is neither complete nor reports
 * g() is cleared, then added to b.c when b.d is set, or else has i() called at once.
 */
package com.bumptech.glide;

import L0.r_2;

import java.util.Iterator;

public final class o_2 implements com.bumptech.glide.manager.b_2 {
    public final p_2 c;
    public final com.bumptech.glide.manager.p_2 b;

    public o_2(p_2 c, com.bumptech.glide.manager.p_2 b) {
        this.c = c;
        this.b = b;
    }

    @Override
    public final void b(boolean isConnected) {
        if (isConnected) {
            synchronized (this.c) {
                com.bumptech.glide.manager.p_2 tracker = this.b;
                Iterator it = r_2.f(tracker.b).iterator();
                while (it.hasNext()) {
                    H0.e request = (H0.e) it.next();
                    if (!request.isComplete() && !request.g()) {
                        request.clear();
                        if (tracker.d) {
                            tracker.c.add(request);
                        } else {
                            request.i();
                        }
                    }
                }
            }
        }
    }
}

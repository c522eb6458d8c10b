/*
 * Resumes a wrapped continuation while keeping a thread-local context/value pair that is reapplied
 * through nu.p before resuming. The constructor adds hf0.h to the context when it is absent. When
 * the continuation's context has no gg under im.g, it passes the value from nu.u to nu.p and saves
 * the pair.
 */
package unnamed;

public final class ThreadLocalContinuation extends eg0 {
    /**
     * Is only ever set to true, and marks that the holder has been used at least once.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal contextHolder;

    public ThreadLocalContinuation(cg context, rf uCont) {
        super(context.m(hf0.h) == null ? context.i(hf0.h) : context, uCont);
        this.contextHolder = new ThreadLocal();
        if (!(uCont.d().m(im.g) instanceof gg)) {
            Object u = nu.u(context, null);
            nu.p(context, u);
            saveContext(context, u);
        }
    }

    // Clears the saved context; returns false if it had already been consumed.
    public final boolean restoreContext() {
        // Returns false only when a pair was saved and the holder is already empty; the holder is
        // cleared in every case.
        boolean z = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !z;
    }

    public final void saveContext(cg cgVar, Object obj) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new r80(cgVar, obj));
    }

    @Override // unnamed.eg0
    public final void l(Object obj) {
        ThreadLocalContinuation threadLocalContinuation;
        // A pending saved pair is applied and then removed, so it is reapplied at most once.
        if (this.threadLocalIsSet) {
            r80 r80Var = (r80) this.contextHolder.get();
            if (r80Var != null) {
                nu.p((cg) r80Var.f, r80Var.g);
            }
            this.contextHolder.remove();
        }
        Object J = ku.J(obj);
        rf rfVar = this.i;
        cg d = rfVar.d();
        Object u = nu.u(d, null);
        if (u != nu.h) {
            // pu.B may return a continuation whose restoreContext decides below whether d and u
            // are reapplied.
            threadLocalContinuation = pu.B(rfVar, d, u);
        } else {
            threadLocalContinuation = null;
        }
        try {
            this.i.e(J);
        } catch (Throwable th) {
            // On failure, d and u are still reapplied unless restoreContext reports the pair was
            // already consumed; the error is then rethrown.
            if (threadLocalContinuation == null || threadLocalContinuation.restoreContext()) {
                nu.p(d, u);
            }
            throw th;
        }
        if (threadLocalContinuation != null && !threadLocalContinuation.restoreContext()) {
            return;
        }
        nu.p(d, u);
    }
}

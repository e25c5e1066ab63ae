// Stand-in for the image loader library (not served by a registry): the engine: executors, the memory key
// each target waits for, and a lock per URI. Holds no anonymous classes (f_2$1 is a class of its own).
package com.b.a.b;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public final class f_2 {
    final e_2 a;
    /** Executor of load tasks. */
    Executor b;
    /** Executor of display tasks for cached images. */
    public Executor c;
    /** Hands load tasks on to their executor. */
    public final Executor d = Executors.newSingleThreadExecutor();
    /** The memory key each target waits for, by target id. */
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<Integer, String>());
    private final Map<String, ReentrantLock> locks = new HashMap<String, ReentrantLock>();

    f_2(e_2 configuration) {
        a = configuration;
    }

    /** Takes the configured executors on first use. */
    public synchronized void a() {
        if (b == null) {
            b = a.c;
            c = a.d;
        }
    }

    public ReentrantLock a(String uri) {
        synchronized (locks) {
            ReentrantLock lock = locks.get(uri);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(uri, lock);
            }
            return lock;
        }
    }

    /** Cancels what the target waits for. */
    public void b(com.b.a.b.e.a_2 target) {
        e.remove(target.d());
    }

    /** Whether the target still waits for this load; clears the wait when it does. */
    boolean a(g_2 info) {
        return e.remove(info.b.d(), info.d);
    }
}

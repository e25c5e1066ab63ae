// Stand-in for the image loader library (not served by a registry): default executors and disk cache.
package com.b.a.b;

import android.content.Context;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 {
    private a_2() {
    }

    public static Executor a(int poolSize, final int priority, boolean lifo) {
        BlockingQueue<Runnable> queue = lifo ? new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable task) {
                return offerFirst(task);
            }
        } : new LinkedBlockingQueue<Runnable>();
        ThreadFactory threads = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "image-loader");
                thread.setDaemon(true);
                thread.setPriority(priority);
                return thread;
            }
        };
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, queue, threads);
    }

    /** The disk cache folder under the app's cache. */
    public static File a(Context context, com.b.a.a.a.b.b_2 fileNames, long maxSize, int maxCount) {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        return folder;
    }
}

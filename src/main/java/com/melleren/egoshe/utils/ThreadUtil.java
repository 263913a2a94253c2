/*
 * Runs submitted Runnables on one shared pool of ten threads, which is created on first use.
 */
package com.melleren.egoshe.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 用于管理线程池(ThreadPoolExecutor)
 * 使用方法：把 Runnable 实例丢给 ThreadUtil 处理
 * */
public class ThreadUtil {

    private static ExecutorService pool;

    /**
     * The method is synchronized so that simultaneous first calls create only one pool.
     */
    private static synchronized ExecutorService getPoolInstance() {
        if (pool == null)
            pool = Executors.newFixedThreadPool(10);
        return pool;
    }

    public static void callThread(Runnable runnable) {
        getPoolInstance().submit(runnable);
    }

    public static void shutdownPool() {
        // Queued tasks still finish, but the pool takes no new tasks after this call.
        if (pool != null)
            pool.shutdown();
    }

}

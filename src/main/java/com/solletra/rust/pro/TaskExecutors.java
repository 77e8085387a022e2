/*
 * Exposes the platform AsyncTask thread pool as a single shared executor for background work.
 */
package com.solletra.rust.pro;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * 后台任务共用的线程池
 */
public class TaskExecutors {

    public static final Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}

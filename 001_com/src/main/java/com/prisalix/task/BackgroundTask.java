package com.prisalix.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utility class that performs background tasks and posts the results to the UI thread.
 */
public abstract class BackgroundTask<Result> {
    /**
     * Bound to the main looper, so finish and the onPostExecute or onCancelled it calls always run
     * on the UI thread.
     */
    private static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message code 1 is sent only by postResult; its TaskMessage carries the result as
                // the first data element.
                case 1:
                    TaskMessage message = (TaskMessage) msg.obj;
                    message.task.finish(message.data[0]);
                    break;
                default:
            }
        }
    }

    public static class TaskMessage<Data> {
        public final BackgroundTask task;
        public final Data[] data;

        public TaskMessage(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * Runs the queued runnables one after another on the worker executor.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        Runnable pending;

        @Override
        public synchronized void execute(Runnable r) {
            // The wrapper schedules the next runnable in finally, so a task that throws does not
            // stall the queue.
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Only starts the chain when nothing is running; otherwise the running wrapper picks
            // this one up.
            if (pending == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            if ((pending = tasks.poll()) != null) {
                workerExecutor.execute(pending);
            }
        }
    }

    // ====================
    // LIFECYCLE

    /**
     * Default constructor.
     */
    public BackgroundTask() {
        mainHandler = new MainHandler();

        worker = new Callable<Result>() {
            @Override
            public Result call() {
                // Set before doInBackground so done() sees the worker ran and does not post a
                // second result.
                started.set(true);
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // Posts from the worker thread; if doInBackground throws, nothing is posted and
                // finish is never called.
                return postResult(doInBackground());
            }
        };

        future = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                try {
                    sendResult(get());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (CancellationException e) {
                    // Cancelled before the worker started: posts null so finish still reaches
                    // onCancelled.
                    sendResult(null);
                }
            }
        };
    }

    // ====================
    // UI THREAD MESSAGES

    private static MainHandler mainHandler;

    private static MainHandler getHandler() {
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainHandler();
            }
            return mainHandler;
        }
    }

    private Result postResult(Result result) {
        getHandler().obtainMessage(1, new TaskMessage<Result>(this, result)).sendToTarget();
        return result;
    }

    // Posts the result only if the worker never ran; otherwise it already posted it.
    private void sendResult(Result result) {
        if (!started.get()) {
            postResult(result);
        }
    }

    /**
     * Lifecycle callback for task, called on the calling thread before the task
     * is queued for execution.
     */
    public abstract void onPreExecute();

    /**
     * [UI THREAD] Lifecycle callback for task, executes on the UI thread when the enclosing
     * asynchronous operation completes without being cancelled.
     * @param result Task return value
     */
    public abstract void onPostExecute(Result result);

    private final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * Mark the task as cancelled and cancel the enclosing future.
     * @param mayInterruptIfRunning Interrupt if running
     * @return Success
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set first, so a result already posted by the worker goes to onCancelled if
        // finish has not yet run.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * [BACKGROUND THREAD] Lifecycle callback for task, executes as soon as the enclosing
     * asynchronous operation starts.
     */
    public abstract Result doInBackground();

    protected void onCancelled(Result result) {
    }

    // ====================
    // BACKGROUND THREAD MESSAGES

    private final Callable<Result> worker;

    private final AtomicBoolean started = new AtomicBoolean();

    private final FutureTask<Result> future;

    /**
     * One shared thread, so the tasks of every subclass run one at a time in submission order.
     */
    private static final Executor workerExecutor = Executors.newSingleThreadExecutor();

    private static final SerialExecutor serialExecutor = new SerialExecutor();

    private static final Executor defaultExecutor = serialExecutor;

    public final void execute2() {
        onPreExecute();
        defaultExecutor.execute(future);
    }

    // ====================

    public void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }
}

// Stand-in for Firebase Functions (com.google.firebase.functions.HttpsCallableReference): call
// runs the named function (CallableFunctions) on a worker thread and answers with a Task from the
// served play-services-tasks; a function that throws fails the Task.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpsCallableReference {

    private static final Executor worker = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "callable-functions");
        thread.setDaemon(true);
        return thread;
    });

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.call(worker, () -> new HttpsCallableResult(CallableFunctions.run(name, data)));
    }
}

// Stand-in for the image loader library (not served by a registry): hands a load task on to the engine's
// load executor.
package com.b.a.b;

public final class f_2$1 implements Runnable {
    private final f_2 engine;
    private final h task;

    public f_2$1(f_2 engine, h task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        engine.a();
        engine.b.execute(task);
    }
}

// Stand-in for the Facebook SDK's callback: success, cancel, error.
package com.facebook;

public interface h {
    void a(Object result);

    void a();

    void b();
}

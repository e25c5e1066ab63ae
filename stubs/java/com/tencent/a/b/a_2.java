// Stand-in for the Tencent MID SDK's answer callback.
package com.tencent.a.b;

public interface a_2 {
    void a(Object mid);

    void a(int errorCode, String message);
}

// Stand-in for the image loader library (not served by a registry): a target that is no view: a URI and a
// size.
package com.b.a.b.e;

public final class b_2 implements a_2 {
    private final String uri;
    private final com.b.a.b.a.e size;

    public b_2(String uri, com.b.a.b.a.e size, com.b.a.b.a.h scaleType) {
        this.uri = uri;
        this.size = size;
    }

    @Override
    public com.b.a.b.a.e a() {
        return size;
    }

    @Override
    public int d() {
        return uri.hashCode();
    }
}

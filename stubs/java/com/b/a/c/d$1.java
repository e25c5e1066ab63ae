// Stand-in for the image loader library (not served by a registry): compares memory keys ("uri_WxH") by
// their URI alone.
package com.b.a.c;

import java.util.Comparator;

public final class d$1 implements Comparator<String> {
    @Override
    public int compare(String key1, String key2) {
        return uri(key1).compareTo(uri(key2));
    }

    private static String uri(String key) {
        int size = key.lastIndexOf('_');
        return size < 0 ? key : key.substring(0, size);
    }
}

// Stand-in for the image loader library (not served by a registry): where an image came from.
package com.b.a.b.a;

public enum f {
    MEMORY_CACHE
}

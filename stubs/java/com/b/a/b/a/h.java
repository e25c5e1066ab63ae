// Stand-in for the image loader library (not served by a registry): how an image is scaled to its target (b: crop).
package com.b.a.b.a;

public enum h {
    b
}

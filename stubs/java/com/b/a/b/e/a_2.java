// Stand-in for the image loader library (not served by a registry): what an image is loaded for.
package com.b.a.b.e;

public interface a_2 {
    /** Its size. */
    com.b.a.b.a.e a();

    /** Its id. */
    int d();
}

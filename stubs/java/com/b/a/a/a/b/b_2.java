// Stand-in for the image loader library (not served by a registry): the disk cache's file namer (this
// loader keeps images in memory only, so nothing is named).
package com.b.a.a.a.b;

public final class b_2 {
}

// Stand-in for the Facebook SDK's sharer: the result of a share.
package com.facebook.share;

public interface Sharer {
    /**
     * This Result has no getPostId(), unlike the real SDK's.
     */
    final class Result {
    }
}
